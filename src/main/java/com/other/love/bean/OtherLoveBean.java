/*
 * Response carrying a list of profile entries in value, plus three uncheck values, all held as
 * strings. Each Entity has only getters, so its fields are filled by reflection, such as Gson
 * parsing, and stay null otherwise.
 */
package com.other.love.bean;

import java.io.Serializable;
import java.util.List;

public class OtherLoveBean extends BaseResp {

    /**
     * Stays null if nothing fills it; no getter guards against that, so callers check before
     * iterating.
     */
    private List<Entity> value;
    /**
     * The three uncheck fields are text; any numeric use needs parsing first.
     */
    private String uncheck;
    private String uncheckdaily;
    private String uncheckreceived;

    public List<Entity> getValue() {
        return value;
    }

    public String getUncheck() {
        return uncheck;
    }

    public String getUncheckdaily() {
        return uncheckdaily;
    }

    public String getUncheckreceived() {
        return uncheckreceived;
    }

    /**
     * Implements Serializable, so one entry can travel alone in an Intent extra or a Bundle.
     */
    public static class Entity implements Serializable {

        private String name;
        private String account;
        private String photo;
        /**
         * The fields whose names begin with "is" are strings, not booleans, so they are compared
         * as text.
         */
        private String ischecked;
        private String from;
        /**
         * Number-like values such as age, height and the scores are strings; Integer.parseInt on
         * null or non-numeric text throws NumberFormatException, so callers must handle both.
         */
        private String age;
        private String height;
        private String marriage;
        private String education;
        private String job;
        private String islive;
        private String ismutual;
        private String totalscore;
        private String score1;
        private String score2;
        private String score3;
        private String score4;
        private String message;

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }

        public String getPhoto() {
            return photo;
        }

        public String getIschecked() {
            return ischecked;
        }

        public String getFrom() {
            return from;
        }

        public String getAge() {
            return age;
        }

        public String getHeight() {
            return height;
        }

        public String getMarriage() {
            return marriage;
        }

        public String getEducation() {
            return education;
        }

        public String getJob() {
            return job;
        }

        public String getIslive() {
            return islive;
        }

        public String getIsmutual() {
            return ismutual;
        }

        public String getTotalscore() {
            return totalscore;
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

        public String getMessage() {
            return message;
        }
    }
}
