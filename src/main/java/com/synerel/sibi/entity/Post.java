/*
 * Groups the types that carry coin-community data: PostList for a page of posts with a count,
 * CommentList for one post with its comments, and MultiImgList for image urls.
 * CommentList.PostBean extends PostList.PostBean, so a post read with its comments has every post
 * field plus the comment list. All nested classes are static plain holders, and their ints and
 * booleans read 0 and false when a reply omits them.
 */
package com.synerel.sibi.entity;

import java.util.List;

/**
 * The posts and comments about a coin.
 */
public class Post {
    public static class PostList {
        /**
         * Held apart from list, and nothing here ties postNum to list.size().
         */
        private int postNum;
        private List<PostBean> list;

        public int getPostNum() {
            return postNum;
        }

        public void setPostNum(int postNum) {
            this.postNum = postNum;
        }

        public List<PostBean> getList() {
            return list;
        }

        public void setList(List<PostBean> list) {
            this.list = list;
        }

        /**
         * This shares its simple name with CommentList.PostBean. Inside CommentList the bare name
         * PostBean means the subclass, so this one must be written as PostList.PostBean there.
         */
        public static class PostBean {
            private int id;
            private int userId;
            private String coinName;
            private String nickName;
            private String content;
            /**
             * pcitureUrl keeps this spelling in the field and its accessors, so renaming it
             * changes the property name a name-based mapper reads.
             */
            private String pcitureUrl;
            /**
             * 0 when unset, and no unit is fixed here.
             */
            private long addTime;
            /**
             * A primitive boolean that is false when unset. isPraise follows bean naming, so the
             * property is praise.
             */
            private boolean praise;
            /**
             * The counts are stored apart from any list or flag, and nothing here updates
             * praiseNum when praise changes.
             */
            private int praiseNum;
            private int commentNum;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getCoinName() {
                return coinName;
            }

            public void setCoinName(String coinName) {
                this.coinName = coinName;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPcitureUrl() {
                return pcitureUrl;
            }

            public void setPcitureUrl(String pcitureUrl) {
                this.pcitureUrl = pcitureUrl;
            }

            public long getAddTime() {
                return addTime;
            }

            public void setAddTime(long addTime) {
                this.addTime = addTime;
            }

            public boolean isPraise() {
                return praise;
            }

            public void setPraise(boolean praise) {
                this.praise = praise;
            }

            public int getPraiseNum() {
                return praiseNum;
            }

            public void setPraiseNum(int praiseNum) {
                this.praiseNum = praiseNum;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }
        }
    }

    public static class CommentList {
        /**
         * Its type is the subclass CommentList.PostBean, because of the name shadowing inside
         * CommentList. It is null until set.
         */
        private PostBean post;

        public PostBean getPost() {
            return post;
        }

        public void setPost(PostBean post) {
            this.post = post;
        }

        /** A post with its comments. */
        public static class PostBean extends PostList.PostBean {
            /**
             * Named comment, in the singular, though it holds a list. It is null when unset, not
             * empty.
             */
            private List<CommentBean> comment;

            public List<CommentBean> getComment() {
                return comment;
            }

            public void setComment(List<CommentBean> comment) {
                this.comment = comment;
            }

            /**
             * Nested inside CommentList.PostBean, so outside code names it
             * Post.CommentList.PostBean.CommentBean.
             */
            public static class CommentBean {
                private int id;
                private int userId;
                private String nickName;
                /**
                 * Stays null unless set, so handle null before displaying it.
                 */
                private String replyNickName;
                private String content;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public String getReplyNickName() {
                    return replyNickName;
                }

                public void setReplyNickName(String replyNickName) {
                    this.replyNickName = replyNickName;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }
    }

    /**
     * Wraps a bare list of url strings, and it is null until setUrls is called.
     */
    public static class MultiImgList {
        private List<String> urls;

        public List<String> getUrls() {
            return urls;
        }

        public void setUrls(List<String> urls) {
            this.urls = urls;
        }
    }
}
