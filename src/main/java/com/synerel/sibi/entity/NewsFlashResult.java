/*
 * Holds one page of news-flash results: a single item, a category menu list and paging counters.
 * The item list can arrive in either of two fields, and getData returns whichever one applies.
 */
package com.synerel.sibi.entity;

import java.util.ArrayList;
import java.util.List;

public class NewsFlashResult {
    /**
     * Both fields start as empty objects, so getNews and getMenus return non-null until a setter
     * passes null.
     */
    private NewsFlash news = new NewsFlash();
    private List<NewsFlashCategory> menus = new ArrayList<>();
    private List<NewsFlash> newsFlashs;
    private List<NewsFlash> newses;
    private int pageIndex;
    private int pageSize;
    private int totalPage;

    /**
     * True whenever newsFlashs is null. Only this decides the branch in getData, whatever newses
     * holds.
     */
    public boolean isNews() {
        return null == newsFlashs;
    }

    /**
     * If only setNewses(list) was called, this returns that list. If both fields are set,
     * newsFlashs wins. If neither is set, it returns null.
     */
    public List<NewsFlash> getData(){
        if(isNews()){
            return newses;
        }
        return newsFlashs;
    }

    public NewsFlash getNews() {
        return news;
    }

    public void setNews(NewsFlash news) {
        this.news = news;
    }

    public List<NewsFlashCategory> getMenus() {
        return menus;
    }

    public void setMenus(List<NewsFlashCategory> menus) {
        this.menus = menus;
    }

    public void setNewses(List<NewsFlash> newses) {
        this.newses = newses;
    }

    public void setNewsFlashs(List<NewsFlash> newsFlashs) {
        this.newsFlashs = newsFlashs;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
