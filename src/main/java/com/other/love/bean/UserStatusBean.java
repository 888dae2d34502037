/*
 * Carries the current user's status response: a message, a status string, a marrydate, and nested
 * target and partner objects. getTarget and getPartner never return null. When the field is
 * missing they return a fresh empty instance whose getters all yield null, so callers still check
 * individual values. That empty instance is built anew on each call and never stored, so two calls
 * return different objects. Target holds the target's profile, scores and flags; Partner holds
 * contact and account details.
 */
package com.other.love.bean;

import java.io.Serializable;

public class UserStatusBean extends BaseResp implements Serializable {
    /**
     * message
     */
    private String message;
    /**
     * 当前用户状态
     */
    private String status;
    /**
     * 目标
     */
    private Target target;
    /**
     * Read through getPartner, which, like getTarget, replaces null with an empty instance.
     */
    private Partner partner;
    /**
     * Returned as stored, so it can be null.
     */
    private String marrydate;

    public String getStatus() {
        return status;
    }

    public String getMarrydate() {
        return marrydate;
    }

    /**
     * When target is null this builds a new Target on every call; the field stays null, so nothing
     * is cached.
     */
    public Target getTarget() {
        return target == null ? new Target() : target;
    }

    public String getMessage() {
        return message;
    }

    public Partner getPartner() {
        // Same null handling as getTarget: a new empty Partner on each call while partner is null.
        return partner == null?new Partner():partner;
    }

    /**
     * Every field is a string with a getter only, so the scores, total, ismutual, islive and
     * checked need parsing for any numeric or yes/no use.
     */
    public static class Target implements Serializable{
        private String age;
        private String biaobaiMp3;
        private String checked;
        private String education;
        private String height;
        private String job;
        private String location;
        private String marriage;
        private String name;
        private String photo;
        private String targetUserName;
        private String score1;
        private String score2;
        private String score3;
        private String score4;
        private String total;
        private String ismutual;
        private String islive;

        public String getIsmutual() {
            return ismutual;
        }

        public String getIslive() {
            return islive;
        }

        public String getBiaobaiMp3() {
            return biaobaiMp3;
        }

        public String getChecked() {
            return checked;
        }

        public String getTargetUserName() {
            return targetUserName;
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

        public String getEducation() {
            return education;
        }

        public String getJob() {
            return job;
        }

        public String getLocation() {
            return location;
        }

        public String getPhoto() {
            return photo;
        }

        public String getName() {
            return name;
        }

        public String getScore1() {
            return score1;
        }

        public String getScore2() {
            return score2;
        }

        public String getScore3() {
            return score3;
        }

        public String getScore4() {
            return score4;
        }

        /**
         * total is its own field; nothing here derives it from score1 to score4.
         */
        public String getTotal() {
            return total;
        }
    }

    /**
     * Email and Phone are stored separately from AccountEmailAddress and AccountTelephone, each
     * with its own getter, so the two pairs can differ.
     */
    public static class Partner implements Serializable {

        private String Email;
        private String Phone;
        private String AccountFirstName;
        private String AccountEmailAddress;
        private String AccountPhotoPath;
        private String IdCardPhoto;
        private String AccountTelephone;
        private String QQ;
        private String WeChat;
        private String AccountLoginDate;

        public String getAccountLoginDate() {
            return AccountLoginDate;
        }

        public String getAccountFirstName() {
            return AccountFirstName;
        }

        public String getAccountEmailAddress() {
            return AccountEmailAddress;
        }

        public String getAccountPhotoPath() {
            return AccountPhotoPath;
        }

        public String getIdCardPhoto() {
            return IdCardPhoto;
        }


        public String getEmail() {
            return Email;
        }

        public String getAccountTelephone() {
            return AccountTelephone;
        }

        public String getPhone() {
            return Phone;
        }

        public String getWeChat() {
            return WeChat;
        }

        public String getQQ() {
            return QQ;
        }
    }
}
