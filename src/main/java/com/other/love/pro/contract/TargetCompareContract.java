/*
 * Declares the contract for viewing another user against the current one and acting on that pair.
 * displayCompare's data is declared to reach the view as a TargetCompareBean.Entity through
 * getDataSuccess. Each of the other nine view callbacks is named after one presenter action and
 * takes no arguments, so the view learns only that the action succeeded and must track any
 * resulting state itself.
 */
package com.other.love.pro.contract;

import com.other.love.base.mvp.BasePresenter;
import com.other.love.base.mvp.BaseView;
import com.other.love.bean.TargetCompareBean;

public interface TargetCompareContract {
    interface V extends BaseView {

        void getDataSuccess(TargetCompareBean.Entity entity);

        void addToMyListSuccess();

        void removeFromMyListSuccess();

        void sendRequestSuccess();

        void cancelRequestSuccess();

        void agreeRequestSuccess();

        void rejectRequestSuccess();

        void discontinueTheRelationshipSuccess();

        void lockUserSuccess();

        void unLockUserSuccess();
    }

    /**
     * Every action takes both the acting user and the target, and lock, unlock and delete also
     * carry a type.
     */
    interface P extends BasePresenter<V> {
        void displayCompare(String userId, String targetId);

        void addToMyList(String userId, String targetId);

        void removeFromMyList(String userId, String targetId);

        void sendRequest(String userId, String targetId);

        void cancelRequest(String userId, String targetId);

        void agreeRequest(String userId, String targetId);

        void rejectRequest(String userId, String targetId);

        void discontinueTheRelationship(String userId, String targetId);

        void lockUser(String userId, String targetId, String type);

        void unLockUser(String userId, String targetId, String type);

        void deleteUser(String userId, String targetId, String type);
    }
}
