/*
 * Skill profile reply: the check status, name, address, the paths of three identity card images
 * and the skill type. Each value arrives as the reply sends it.
 */
package com.zenmerio.androidX.Bean;

/**
 * The user's skill details; data is null for a user who has filled in none.
 */
public class UserInfoBean extends CommonResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stays 0 when the reply leaves it out, because int fields default to zero.
         */
        private int checkStatus;
        private String userName;
        private String commonAddress;
        private String idcardFrontImg;
        private String idcardBackImg;
        private String idcardHandImg;
        /**
         * Starts at -1 so that a reply without skillType stays distinguishable from a real type 0.
         */
        private int skillType = -1;

        public int getCheckStatus() {
            return checkStatus;
        }

        public String getUserName() {
            return userName;
        }

        public String getCommonAddress() {
            return commonAddress;
        }

        public String getIdcardFrontImg() {
            return idcardFrontImg;
        }

        public String getIdcardBackImg() {
            return idcardBackImg;
        }

        public String getIdcardHandImg() {
            return idcardHandImg;
        }

        public int getSkillType() {
            return skillType;
        }
    }
}
