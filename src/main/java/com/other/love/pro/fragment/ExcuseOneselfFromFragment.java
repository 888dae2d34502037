package com.other.love.pro.fragment;

/**
 * MarriageFragment's page for statuses "3" and "5" (my request was turned down, or the partner
 * left): shows the server's "message" argument, as FeaturingFragment does.
 */
public class ExcuseOneselfFromFragment extends FeaturingFragment {
}
