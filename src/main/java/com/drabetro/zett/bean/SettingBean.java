package com.drabetro.zett.bean;

/**
 * A member's details (member/detail): profile, credits, counts and which other accounts are bound ("0"
 * not bound).
 */
public class SettingBean {
    /**
     * Code is text here; compare it as a string.
     */
    private String code;
    private String msg;
    /**
     * The key is "results", plural, unlike the "result" of PraiseBean, PushBean and SignBean. A
     * mapper that matches by name reads nothing if this field is renamed.
     */
    private ResultsBean results;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultsBean getResults() {
        return results;
    }

    public void setResults(ResultsBean results) {
        this.results = results;
    }

    public static class ResultsBean {
        private MemberBean member;

        public MemberBean getMember() {
            return member;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

        public static class MemberBean {
            private String thumb;
            private String nickname;
            private String gender;
            /**
             * Keep this spelling, because the field name is the JSON key matched by name.
             */
            private String brithday;
            /**
             * Credits come as text while the two counts below are ints, so parse this before any
             * arithmetic.
             */
            private String integral;
            /**
             * An int defaults to 0, so a missing count reads as zero rather than unknown.
             */
            private int collectionCount;
            private int commentCount;
            private ThirdInfoBean thirdInfo;

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getBrithday() {
                return brithday;
            }

            public void setBrithday(String brithday) {
                this.brithday = brithday;
            }

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public int getCollectionCount() {
                return collectionCount;
            }

            public void setCollectionCount(int collectionCount) {
                this.collectionCount = collectionCount;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public ThirdInfoBean getThirdInfo() {
                return thirdInfo;
            }

            public void setThirdInfo(ThirdInfoBean thirdInfo) {
                this.thirdInfo = thirdInfo;
            }

            /**
             * Each value is "0" when that account is not bound. A key left out gives null, which
             * is not the same as "0".
             */
            public static class ThirdInfoBean {
                private String qq;
                private String wechat;
                private String weibo;
                private String facebook;
                private String twitter;
                private String vk;

                public String getQq() {
                    return qq;
                }

                public void setQq(String qq) {
                    this.qq = qq;
                }

                public String getWechat() {
                    return wechat;
                }

                public void setWechat(String wechat) {
                    this.wechat = wechat;
                }

                public String getWeibo() {
                    return weibo;
                }

                public void setWeibo(String weibo) {
                    this.weibo = weibo;
                }

                public String getFacebook() {
                    return facebook;
                }

                public void setFacebook(String facebook) {
                    this.facebook = facebook;
                }

                public String getTwitter() {
                    return twitter;
                }

                public void setTwitter(String twitter) {
                    this.twitter = twitter;
                }

                public String getVk() {
                    return vk;
                }

                public void setVk(String vk) {
                    this.vk = vk;
                }
            }
        }
    }
}
