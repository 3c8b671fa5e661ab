package com.melroro.miyan.ui.fragment;

/**
 * DocCusShopInfoActivity 的图文详情，与 FragmentShoopingInfo 相同
 */
public class FragmentShoopingInfoCus extends FragmentShoopingInfo {
}
