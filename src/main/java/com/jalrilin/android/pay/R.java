package com.jalrilin.android.pay;

public final class R {

  public static final class id {
    public static int tv_pay = 2131362775;

    private id() { // do not allow instantiation
    }
  }

  public static final class layout {
    public static int fragment_pay = 2131558573;

    private layout() { // do not allow instantiation
    }
  }
}
