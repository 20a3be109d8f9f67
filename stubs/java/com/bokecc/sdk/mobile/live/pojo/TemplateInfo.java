// Stand-in for the CC live SDK's TemplateInfo: the room's page layout, given on login (the stand-in has one layout).
package com.bokecc.sdk.mobile.live.pojo;

public class TemplateInfo {
}
