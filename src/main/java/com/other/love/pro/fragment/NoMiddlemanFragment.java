package com.other.love.pro.fragment;

/**
 * MarriageFragment's page for status "6" (no pending request, not paired): shows the server's
 * "message" argument, as FeaturingFragment does.
 */
public class NoMiddlemanFragment extends FeaturingFragment {
}
