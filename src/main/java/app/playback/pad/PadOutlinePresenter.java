package app.playback.pad;

import app.base.mvp.BasePresenter;

/**
 * Presenter for the pad outline, typed to PadOutlineView.
 */
public interface PadOutlinePresenter extends BasePresenter<PadOutlineView> {

}
