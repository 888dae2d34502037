/*
 * Models a comparison response between the current user and a target. value holds an Entity with
 * the target's profile strings, flags, scores, images and remarks, plus a Data block. Data groups
 * side-by-side answers into four Answer lists and two nested hobby lists. Answer doubles as a row
 * for the multi-item adapter library. Its int type, set through its constructors or setType, is
 * what getItemType returns, so one list can mix rows built in code with answer rows.
 */
package com.other.love.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TargetCompareBean extends BaseResp {
    /**
     * May be null; getValue returns it as stored and does not substitute an empty Entity.
     */
    private TargetCompareBean.Entity value;

    public TargetCompareBean.Entity getValue() {
        return value;
    }

    /**
     * Every field is a string or a list, so flags such as isguanzhu and numbers such as score1 to
     * score4 need parsing or comparing by the caller.
     */
    public static class Entity implements Serializable {
        private String isqianxian;
        private Data data;
        private String ischengong;
        private String isduanjue;
        private String isguanzhu;
        private String text;
        /**
         * getImages returns this list as stored, so callers get null when it is unset.
         */
        private List<String> images;
        private String xinzuo;
        private String score1;
        private String score2;
        private String score3;
        private String score4;
        private String hasrequest;
        private String duanjuetbn;
        private String issend;
        private String age;
        private String name;
        private String height;
        private String weight;
        private String income;
        private String education;
        private String marriage;
        private String siblings;
        private String job;
        private String from;
        private String hometown;
        private String shuxiang;
        private String scase;
        private String kids;
        private String rel;
        private String targettext;
        private String rest;
        private String isguanzhulock;
        private String isxindonglock;
        private String kidfollow;
        private String house;
        /**
         * Remark entries of the HistoryEvaluateBean.Entity type, read through getRemarks, which
         * substitutes an empty list for null.
         */
        private List<HistoryEvaluateBean.Entity> remarks;

        public String getKidfollow() {
            return kidfollow;
        }

        public String getIncome() {
            return income;
        }

        public List<HistoryEvaluateBean.Entity> getRemarks() {
            // When remarks is null, each call returns a new empty list. Adding to that result
            // stores nothing in this bean, while adding to a non-null result changes the bean's
            // own list.
            return remarks==null?new ArrayList<HistoryEvaluateBean.Entity>():remarks;
        }

        public String getHasrequest() {
            return hasrequest;
        }

        /**
         * Entity's only setter, so hasrequest is the one field callers can change on a held
         * instance.
         */
        public void setHasrequest(String hasrequest) {
            this.hasrequest = hasrequest;
        }

        public String getScase() {
            return scase;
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

        public String getName() {
            return name;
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

        public String getFrom() {
            return from;
        }

        public String getHometown() {
            return hometown;
        }

        public String getRest() {
            return rest;
        }

        public String getHouse() {
            return house;
        }

        public String getSiblings() {
            return siblings;
        }

        public String getKids() {
            return kids;
        }

        public String getRel() {
            return rel;
        }

        public String getShuxiang() {
            return shuxiang;
        }

        public String getXinzuo() {
            return xinzuo;
        }

        public String getText() {
            return text;
        }

        public String getTargettext() {
            return targettext;
        }

        public String getIschengong() {
            return ischengong;
        }

        public String getIsduanjue() {
            return isduanjue;
        }

        public String getIsqianxian() {
            return isqianxian;
        }

        public String getIsguanzhu() {
            return isguanzhu;
        }

        public String getIsguanzhulock() {
            return isguanzhulock;
        }

        public String getIsxindonglock() {
            return isxindonglock;
        }

        public String getDuanjuetbn() {
            return duanjuetbn;
        }

        public String getIssend() {
            return issend;
        }

        public List<String> getImages() {
            return images;
        }

        /**
         * May return null, and the lists inside Data are likewise returned without null
         * substitution.
         */
        public TargetCompareBean.Data getData() {
            return data;
        }
    }

    public static class Data implements Serializable {
        /**
         * Nested string lists; Data sets no length or pairing between myhobby and targethobby.
         */
        private List<List<String>> myhobby;
        private List<List<String>> targethobby;
        /**
         * Four answer groups of the same Answer shape; their getters return them as stored,
         * possibly null.
         */
        private List<Answer> background;
        private List<Answer> personality;
        private List<Answer> interaction;
        private List<Answer> life;

        public List<Answer> getBackground() {
            return background;
        }

        public List<Answer> getPersonality() {
            return personality;
        }

        public List<Answer> getInteraction() {
            return interaction;
        }

        public List<Answer> getLife() {
            return life;
        }

        public List<List<String>> getMyhobby() {
            return myhobby;
        }

        public List<List<String>> getTargethobby() {
            return targethobby;
        }
    }

    /**
     * Carries one answer's score, my, target and wish strings, together with an adapter view type
     * and an optional title and content for rows built in code.
     */
    public static class Answer implements MultiItemEntity, Serializable {
        private String score;
        private String my;
        private String target;
        private String wish;
        private String title;
        private String content;
        private int type;

        /**
         * Leaves type at 0 and every string null; only title and type can be set afterwards.
         */
        public Answer() {
        }

        /**
         * The int-taking constructors set the view type; the longer overloads add a title, then
         * content.
         */
        public Answer(int type) {
            this.type = type;
        }

        public Answer(int type, String title) {
            this.type = type;
            this.title = title;
        }

        public Answer(int type, String title, String content) {
            this.type = type;
            this.title = title;
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Together with setTitle, this is the only way to change an Answer; score, my, target,
         * wish and content have getters only.
         */
        public void setType(int type) {
            this.type = type;
        }

        public String getScore() {
            return score;
        }

        public String getMy() {
            return my;
        }

        public String getTarget() {
            return target;
        }

        public String getWish() {
            return wish;
        }

        @Override
        public int getItemType() {
            return type;
        }

        @Override
        public String toString() {
            // Leaves out content, so two answers that differ only in content print the same.
            return "Answer{" +
                    "score='" + score + '\'' +
                    ", my='" + my + '\'' +
                    ", target='" + target + '\'' +
                    ", wish='" + wish + '\'' +
                    ", type=" + type +
                    ", title='" + title + '\'' +
                    '}';
        }
    }
}
