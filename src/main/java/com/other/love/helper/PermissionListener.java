package com.other.love.helper;

import java.util.List;

public interface PermissionListener {
    /**
     * 成功
     */
    void onGranted();

    /**
     * 失败
     *
     * @param notLabels 没有通过的权限标识
     */
    void onDenied(List<String> notLabels);

}
