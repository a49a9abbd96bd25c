package com.drabetro.zett.bean;

import java.util.List;

/**
 * A page of the user's own comments (comment/userPage), each with the content it was written on.
 */
public class MyComment3Bean {
    /**
     * code is text, so it has to be compared with equals.
     */
    private String code;
    private String msg;
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * current and totalPage are Integer, not String as on the other pages. Unset they are
         * null, and unboxing null into an int throws a NullPointerException.
         */
        private Integer current;
        private Integer totalPage;
        private List<PagesBean> pages;

        public Integer getCurrent() {
            return current;
        }

        public void setCurrent(Integer current) {
            this.current = current;
        }

        public Integer getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(Integer totalPage) {
            this.totalPage = totalPage;
        }

        public List<PagesBean> getPages() {
            return pages;
        }

        /**
         * The list is stored as given, not copied, and stays null when unset.
         */
        public void setPages(List<PagesBean> pages) {
            this.pages = pages;
        }

        /**
         * One of the user's comments, with the content it was written on. It carries no id of its
         * own, so it can't be matched to a CommentBean item by id.
         */
        public static class PagesBean {
            private String memberThumb;
            private String memberName;
            private String createTime;
            /**
             * commentCount is text, and nothing here ties it to a list. A caller parsing it has to
             * handle null or an empty value.
             */
            private String commentCount;
            private String comment;
            /**
             * content stays null when unset, so it has to be checked before its fields are read.
             */
            private ContentBean content;

            public String getMemberThumb() {
                return memberThumb;
            }

            public void setMemberThumb(String memberThumb) {
                this.memberThumb = memberThumb;
            }

            public String getMemberName() {
                return memberName;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(String commentCount) {
                this.commentCount = commentCount;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public ContentBean getContent() {
                return content;
            }

            public void setContent(ContentBean content) {
                this.content = content;
            }

            /**
             * The content fields of a home row without shareImage or ecommerceUrl. A caller
             * needing those has to fetch them elsewhere.
             */
            public static class ContentBean {
                private String contentUrl;
                private String cid;
                /**
                 * isDigg, isCollection and isOpenComment are text flags, and none is parsed or
                 * checked here.
                 */
                private String isDigg;
                private String isCollection;
                private String isOpenComment;
                private String image;
                private String title;
                private String author;
                private String abstarcts;
                private String type;

                public String getContentUrl() {
                    return contentUrl;
                }

                public void setContentUrl(String contentUrl) {
                    this.contentUrl = contentUrl;
                }

                public String getCid() {
                    return cid;
                }

                public void setCid(String cid) {
                    this.cid = cid;
                }

                public String getIsDigg() {
                    return isDigg;
                }

                public void setIsDigg(String isDigg) {
                    this.isDigg = isDigg;
                }

                public String getIsCollection() {
                    return isCollection;
                }

                public void setIsCollection(String isCollection) {
                    this.isCollection = isCollection;
                }

                public String getIsOpenComment() {
                    return isOpenComment;
                }

                public void setIsOpenComment(String isOpenComment) {
                    this.isOpenComment = isOpenComment;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getAuthor() {
                    return author;
                }

                public void setAuthor(String author) {
                    this.author = author;
                }

                public String getAbstarcts() {
                    return abstarcts;
                }

                public void setAbstarcts(String abstarcts) {
                    this.abstarcts = abstarcts;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
