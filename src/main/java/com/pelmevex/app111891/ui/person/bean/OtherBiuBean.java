/*
 * Serializable page of another user's posts: the post list plus a page count and a total page
 * count, both kept as Strings.
 */
package com.pelmevex.app111891.ui.person.bean;

import com.pelmevex.app111891.bean.WfxlistBean;

import java.io.Serializable;
import java.util.List;

public class OtherBiuBean implements Serializable {
    private String posts_pagecount;
    private String posts_totalpage;
    /**
     * Null unless set, so readers should check it before iterating.
     */
    private List<WfxlistBean> posts;


    public String getPosts_pagecount() {
        return posts_pagecount;
    }

    public void setPosts_pagecount(String posts_pagecount) {
        this.posts_pagecount = posts_pagecount;
    }

    public String getPosts_totalpage() {
        return posts_totalpage;
    }

    public void setPosts_totalpage(String posts_totalpage) {
        this.posts_totalpage = posts_totalpage;
    }

    public List<WfxlistBean> getPosts() {
        return posts;
    }

    public void setPosts(List<WfxlistBean> posts) {
        this.posts = posts;
    }
}
