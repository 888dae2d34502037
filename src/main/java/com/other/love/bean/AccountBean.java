/*
 * Holds one account's profile as a read-only tree of strings: a Basic block of personal
 * attributes, three lists of Single values, a list of Multiple pairs for personality and a nested
 * string list for hobbies. Every nested type implements Serializable, which Java serialization
 * needs for each object reached from an AccountBean. No setters exist and nothing here initialises
 * a field, so each getter returns null until a value is filled in.
 */
package com.other.love.bean;

import java.io.Serializable;
import java.util.List;

public class AccountBean extends BaseResp implements Serializable {
    /**
     * Pairs a my value with a target value in one entry; personality is the only list built from
     * these.
     */
    public static class Multiple implements Serializable {
        private String my;
        private String target;

        public String getMy() {
            return my;
        }

        public String getTarget() {
            return target;
        }
    }

    /**
     * Wraps a single string; background, interaction and life all use this shape.
     */
    public static class Single implements Serializable {
        private String value;

        public String getValue() {
            return value;
        }
    }

    private Basic basic;
    private List<Single> background;
    private List<Multiple> personality;
    private List<Single> interaction;
    private List<Single> life;
    /**
     * Each inner list holds one group of hobby strings.
     */
    private List<List<String>> hobby;

    /**
     * Every attribute, age, height and weight included, is kept as text, so any numeric use must
     * parse it and handle null or non-numeric values.
     */
    public static class Basic implements Serializable {
        private String idnumber;
        private String xinzuo;
        private String avatar;
        private String birthday;
        private String name;
        private String idphoto;
        private String marriage;
        private String age;
        private String height;
        private String weight;
        private String education;
        private String job;
        private String routine;
        private String city;
        private String hometown;
        private String siblings;
        private String kids;
        private String othercity;
        private String income;
        private String house;
        private String religion;
        private String kidfollow;
        private String shuxiang;

        public String getKidfollow() {
            return kidfollow;
        }

        public String getIncome() {
            return income;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getIdnumber() {
            return idnumber;
        }

        public String getXinzuo() {
            return xinzuo;
        }


        public String getShuxiang() {
            return shuxiang;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getIdphoto() {
            return idphoto;
        }

        public String getMarriage() {
            return marriage;
        }

        public String getAge() {
            return age;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getEducation() {
            return education;
        }

        public String getJob() {
            return job;
        }

        public String getRoutine() {
            return routine;
        }

        public String getCity() {
            return city;
        }

        public String getHometown() {
            return hometown;
        }

        public String getSiblings() {
            return siblings;
        }

        public String getKids() {
            return kids;
        }

        public String getOthercity() {
            return othercity;
        }

        public String getHouse() {
            return house;
        }

        public String getReligion() {
            return religion;
        }
    }

    public Basic getBasic() {
        return basic;
    }

    /**
     * The list returned is the field itself, so changes made by a caller show up in this bean.
     */
    public List<Single> getBackground() {
        return background;
    }

    public List<Multiple> getPersonality() {
        return personality;
    }

    public List<Single> getInteraction() {
        return interaction;
    }

    public List<Single> getLife() {
        return life;
    }

    public List<List<String>> getHobby() {
        return hobby;
    }
}
