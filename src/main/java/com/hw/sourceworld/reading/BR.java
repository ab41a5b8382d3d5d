/*
 * Maps twelve names to distinct int ids, _all at 0 and the rest numbered 1 to 11 in alphabetical
 * order, so each id identifies exactly one name.
 */
package com.hw.sourceworld.reading;

public class BR {
  public static final int _all = 0;

  public static final int bookcomment = 1;

  public static final int bookcommentinfo = 2;

  public static final int bookshelfdata = 3;

  public static final int chapterinfo = 4;

  public static final int consume = 5;

  public static final int consume_detail = 6;

  public static final int message = 7;

  public static final int recharge = 8;

  public static final int recommendInfo = 9;

  public static final int record = 10;

  public static final int second_comment = 11;
}
