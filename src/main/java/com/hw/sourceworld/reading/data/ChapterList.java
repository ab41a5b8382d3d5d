/*
 * Four values (total count, min and max page, user money) kept as Strings with no parsing, so
 * callers must convert them to numbers themselves and handle null or non-numeric text.
 */
package com.hw.sourceworld.reading.data;

public class ChapterList {
    private String totalcount;
    private String minpage;
    private String maxpage;
    private String usermoney;

    public String getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }

    public String getMinpage() {
        return minpage;
    }

    public void setMinpage(String minpage) {
        this.minpage = minpage;
    }

    public String getMaxpage() {
        return maxpage;
    }

    public void setMaxpage(String maxpage) {
        this.maxpage = maxpage;
    }

    public String getUsermoney() {
        return usermoney;
    }

    public void setUsermoney(String usermoney) {
        this.usermoney = usermoney;
    }
}
