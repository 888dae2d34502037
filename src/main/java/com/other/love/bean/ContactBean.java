/*
 * Response bean whose contact field holds one nested Entity of string details. Both classes have
 * getters only, so their values can be filled only by reflection, such as Gson parsing. getContact
 * stays null if nothing fills it.
 */
package com.other.love.bean;

public class ContactBean extends BaseResp {

    private Entity contact;

    public Entity getContact() {
        return contact;
    }

    /**
     * Every field is a String, including the birthday and the numbers, so callers parse them
     * themselves.
     */
    public static class Entity {

        private String name;
        private String qq;
        private String email;
        private String telephone;
        private String weixin;
        private String idcardno;
        private String idphoto;
        private String birthday;

        public String getName() {
            return name;
        }

        public String getQq() {
            return qq;
        }

        public String getEmail() {
            return email;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getWeixin() {
            return weixin;
        }

        public String getIdcardno() {
            return idcardno;
        }

        public String getIdphoto() {
            return idphoto;
        }

        public String getBirthday() {
            return birthday;
        }
    }
}
