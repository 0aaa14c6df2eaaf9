/*
 * Maps each bindable property name to an int id, 0 through 105 with no gap or repeat, so binding
 * code can pass a property as a constant rather than as its name string. The numbers are not
 * grouped by meaning or by spelling, so any id must be read from its own constant and never worked
 * out from a neighbour.
 */
package com.velmenex.asproject.wutonglogics;

/**
* A data binding holder class.
*/
public class BR {
  /**
   * Id 0 is the data binding library's value for all properties at once; notifying it makes every
   * binding on the object re-read its values rather than just one.
   */
  public static final int _all = 0;

  public static final int moneyShow = 1;

  /**
   * Names that differ only by a show suffix, such as this one and yundishow, get unrelated ids,
   * here 2 and 46.
   */
  public static final int yundi = 2;

  public static final int yunzai = 3;

  public static final int hangban = 4;

  public static final int showType = 5;

  public static final int hangchengshow = 6;

  public static final int shuoming = 7;

  /**
   * Differs from onClick only by case, yet the two are separate ids, 8 and 43, and a layout
   * variable matches only the one spelled the same way.
   */
  public static final int onclick = 8;

  public static final int xiangxingshow = 9;

  public static final int zhongzhuan = 10;

  public static final int chepi = 11;

  public static final int comName = 12;

  public static final int yunshufangshiShow = 13;

  public static final int topButton = 14;

  public static final int lineName = 15;

  public static final int countTimeShow = 16;

  public static final int logis = 17;

  public static final int hangkonggongsishow = 18;

  public static final int isLogin = 19;

  public static final int ligang = 20;

  public static final int isRealState = 21;

  public static final int top = 22;

  public static final int hangcheng = 23;

  public static final int shuomingshow = 24;

  public static final int firstStr = 25;

  public static final int secondStr = 26;

  public static final int vipYear = 27;

  public static final int tujingdi = 28;

  public static final int mViewModel = 29;

  public static final int address = 30;

  public static final int moneyColor = 31;

  public static final int moneyAppend = 32;

  public static final int goodsShow = 33;

  public static final int weekDaysShow = 34;

  public static final int isVip = 35;

  public static final int tidan = 36;

  public static final int areaInfo = 37;

  public static final int hangbanshow = 38;

  public static final int ligangshow = 39;

  public static final int readNum = 40;

  public static final int xiangxing = 41;

  public static final int priceCount = 42;

  public static final int onClick = 43;

  public static final int cheliang = 44;

  public static final int toArea = 45;

  public static final int yundishow = 46;

  public static final int jiezai = 47;

  public static final int goods = 48;

  public static final int phoneNum = 49;

  public static final int yunshufangshi = 50;

  public static final int fromArea = 51;

  public static final int zhongzhuangang = 52;

  /**
   * The price constants do not follow their digits: price5 is 53, price6 54, price3 55, price4 56,
   * price1 57 and price2 58, so price3 + 1 is price4 but price4 + 1 is price1.
   */
  public static final int price5 = 53;

  public static final int price6 = 54;

  public static final int price3 = 55;

  public static final int price4 = 56;

  public static final int price1 = 57;

  public static final int price2 = 58;

  public static final int ground_type = 59;

  public static final int bottom = 60;

  public static final int cheliangShow = 61;

  public static final int goodsType = 62;

  public static final int yunshu = 63;

  public static final int mobileNum = 64;

  public static final int transType = 65;

  public static final int chosed = 66;

  public static final int weekDays = 67;

  public static final int chuanboshow = 68;

  public static final int qinghuoliang = 69;

  /**
   * Separate from fromArea at 51, just as to_area at 100 is separate from toArea at 45; each
   * spelling is its own property.
   */
  public static final int from_area = 70;

  public static final int fukuanshow = 71;

  public static final int mModel = 72;

  public static final int listType = 73;

  public static final int showBottomLL = 74;

  public static final int isLoadAll = 75;

  public static final int jiezaishow = 76;

  public static final int fukuan = 77;

  public static final int sea_type = 78;

  public static final int dataBean = 79;

  public static final int chepiShow = 80;

  public static final int lineTxtStyle = 81;

  public static final int zhonghuoliang = 82;

  public static final int zhongzhuanshow = 83;

  /**
   * priceInfo1 to priceInfo6 are spread over 84, 87, 89, 91, 92 and 95, with other properties
   * between them.
   */
  public static final int priceInfo1 = 84;

  public static final int chengyunren = 85;

  public static final int hangkonggongsi = 86;

  public static final int priceInfo2 = 87;

  public static final int userName = 88;

  public static final int priceInfo3 = 89;

  public static final int countTime = 90;

  public static final int priceInfo4 = 91;

  public static final int priceInfo5 = 92;

  public static final int yunjia = 93;

  public static final int tujingdiShow = 94;

  public static final int priceInfo6 = 95;

  public static final int zhongzhuangangShow = 96;

  public static final int tidanshow = 97;

  public static final int yunshuShow = 98;

  public static final int money = 99;

  public static final int to_area = 100;

  public static final int chuanbo = 101;

  public static final int yunzaishow = 102;

  public static final int isLocation = 103;

  public static final int chengyunrenshow = 104;

  /**
   * Highest id; with 106 constants starting from 0, any added property needs a new number so that
   * no two names share one.
   */
  public static final int pricebottom = 105;
}
