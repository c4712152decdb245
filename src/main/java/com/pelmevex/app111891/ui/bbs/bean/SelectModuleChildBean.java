/*
 * Holds one forum group (fid, name, display order) with its list of forums, each of which may
 * carry its latest post. All three classes implement Parcelable, so the whole tree can be written
 * to a Parcel and rebuilt, for example when passed between Android components. Each class writes
 * its fields in a fixed order in writeToParcel, and its Parcel constructor reads them back in
 * exactly that order. The nested lists and objects are parceled through their own CREATOR fields.
 */
package com.pelmevex.app111891.ui.bbs.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SelectModuleChildBean implements Parcelable {

    private String fid;
    private String name;
    private String displayorder;
    private List<ForumlistEntity> forumlist;

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDisplayorder(String displayorder) {
        this.displayorder = displayorder;
    }

    public void setForumlist(List<ForumlistEntity> forumlist) {
        this.forumlist = forumlist;
    }

    public String getFid() {
        return fid;
    }

    public String getName() {
        return name;
    }

    public String getDisplayorder() {
        return displayorder;
    }

    public List<ForumlistEntity> getForumlist() {
        return forumlist;
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, fid, name, displayorder, forumlist, must match the reads in the Parcel
        // constructor. Adding or moving a field means changing both places.
        dest.writeString(this.fid);
        dest.writeString(this.name);
        dest.writeString(this.displayorder);
        // writeList records the list length and then each element with its type. Each
        // ForumlistEntity element is therefore written through its own writeToParcel.
        dest.writeList(this.forumlist);
    }

    public SelectModuleChildBean() {
    }

    protected SelectModuleChildBean(Parcel in) {
        this.fid = in.readString();
        this.name = in.readString();
        this.displayorder = in.readString();
        // The list is created before reading, so forumlist is never null after unparcelling. A
        // null list that was written comes back as an empty list.
        this.forumlist = new ArrayList<ForumlistEntity>();
        // The class loader lets readList find ForumlistEntity and its CREATOR while rebuilding the
        // elements.
        in.readList(this.forumlist, ForumlistEntity.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR field to rebuild the object from a Parcel or to
     * allocate arrays of it.
     */
    public static final Parcelable.Creator<SelectModuleChildBean> CREATOR = new Parcelable.Creator<SelectModuleChildBean>() {
        @Override
        public SelectModuleChildBean createFromParcel(Parcel source) {
            return new SelectModuleChildBean(source);
        }

        @Override
        public SelectModuleChildBean[] newArray(int size) {
            return new SelectModuleChildBean[size];
        }
    };

    /**
     * One forum entry. Counts such as threads, posts and todayposts are kept as strings, exactly
     * as they are stored.
     */
    public static class ForumlistEntity implements Parcelable {

        private String fid;
        private String name;
        private String displayorder;
        private String icon;
        private String description;
        private String threads;
        private String posts;
        private LastpostEntity lastpost;
        private String todayposts;
        private String focus;
        /**
         * mId, mName and mIndex are parceled last, after focus, in the same order they are read.
         */
        private String mId;
        private String mName;
        private String mIndex;

        public String getmIndex() {
            return mIndex;
        }

        public void setmIndex(String mIndex) {
            this.mIndex = mIndex;
        }

        public String getmId() {
            return mId;
        }

        public void setmId(String mId) {
            this.mId = mId;
        }

        public String getmName() {
            return mName;
        }

        public void setmName(String mName) {
            this.mName = mName;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDisplayorder(String displayorder) {
            this.displayorder = displayorder;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setThreads(String threads) {
            this.threads = threads;
        }

        public void setPosts(String posts) {
            this.posts = posts;
        }

        public void setLastpost(LastpostEntity lastpost) {
            this.lastpost = lastpost;
        }

        public void setTodayposts(String todayposts) {
            this.todayposts = todayposts;
        }

        public void setFocus(String focus) {
            this.focus = focus;
        }

        public String getFid() {
            return fid;
        }

        public String getName() {
            return name;
        }

        public String getDisplayorder() {
            return displayorder;
        }

        public String getIcon() {
            return icon;
        }

        public String getDescription() {
            return description;
        }

        public String getThreads() {
            return threads;
        }

        public String getPosts() {
            return posts;
        }

        public LastpostEntity getLastpost() {
            return lastpost;
        }

        public String getTodayposts() {
            return todayposts;
        }

        public String getFocus() {
            return focus;
        }


        /**
         * The most recent post of a forum, as four strings.
         */
        public static class LastpostEntity implements Parcelable {
            private String tid;
            private String subject;
            private String dateline;
            private String author;

            public void setTid(String tid) {
                this.tid = tid;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public void setDateline(String dateline) {
                this.dateline = dateline;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getTid() {
                return tid;
            }

            public String getSubject() {
                return subject;
            }

            public String getDateline() {
                return dateline;
            }

            public String getAuthor() {
                return author;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Written as author, dateline, subject, tid, which is not the declaration order.
                // The Parcel constructor reads the same sequence, and the two must be changed
                // together.
                dest.writeString(this.author);
                dest.writeString(this.dateline);
                dest.writeString(this.subject);
                dest.writeString(this.tid);
            }

            public LastpostEntity() {
            }

            protected LastpostEntity(Parcel in) {
                this.author = in.readString();
                this.dateline = in.readString();
                this.subject = in.readString();
                this.tid = in.readString();
            }

            public static final Parcelable.Creator<LastpostEntity> CREATOR = new Parcelable.Creator<LastpostEntity>() {
                @Override
                public LastpostEntity createFromParcel(Parcel source) {
                    return new LastpostEntity(source);
                }

                @Override
                public LastpostEntity[] newArray(int size) {
                    return new LastpostEntity[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.fid);
            dest.writeString(this.name);
            dest.writeString(this.displayorder);
            dest.writeString(this.icon);
            dest.writeString(this.description);
            dest.writeString(this.threads);
            dest.writeString(this.posts);
            // writeParcelable stores the class name before the contents and accepts a null
            // lastpost. The null is restored on read.
            dest.writeParcelable(this.lastpost, flags);
            dest.writeString(this.todayposts);
            dest.writeString(this.focus);
            dest.writeString(this.mId);
            dest.writeString(this.mName);
            dest.writeString(this.mIndex);
        }

        public ForumlistEntity() {
        }

        protected ForumlistEntity(Parcel in) {
            this.fid = in.readString();
            this.name = in.readString();
            this.displayorder = in.readString();
            this.icon = in.readString();
            this.description = in.readString();
            this.threads = in.readString();
            this.posts = in.readString();
            // The LastpostEntity class loader lets readParcelable resolve the stored class name to
            // its CREATOR.
            this.lastpost = in.readParcelable(LastpostEntity.class.getClassLoader());
            this.todayposts = in.readString();
            this.focus = in.readString();
            this.mId = in.readString();
            this.mName = in.readString();
            // mIndex is the last value read, matching the last write in writeToParcel.
            this.mIndex = in.readString();
        }

        public static final Parcelable.Creator<ForumlistEntity> CREATOR = new Parcelable.Creator<ForumlistEntity>() {
            @Override
            public ForumlistEntity createFromParcel(Parcel source) {
                return new ForumlistEntity(source);
            }

            @Override
            public ForumlistEntity[] newArray(int size) {
                return new ForumlistEntity[size];
            }
        };
    }
}
