/*
 * Enumerates the screens an update check can start from, each carrying a fixed integer code.
 */
package com.dravotec.huixue.setting.version;

/**
 * 在哪个界面检测更新
 */
public enum CheckPageType {
  HOME(0),

  /**
   * 关于我们界面
   */
  ABOUT(1),

  /**
   * 其他地方检测更新
   */
  OTHER(2);

  public final int type;

  CheckPageType(int type) {
    this.type = type;
  }

  public final int getType() {
    return type;
  }
}
