package alliance;

import app.forum.data.Alliance;

/**
 * Hears which alliance (board) the user picked in an alliance row or picker: the main screen's
 * board row, a member's predictions (quick row and dialog) and records pages.
 */
public interface OnAllianceSelectedListener {

    void onAllianceSelected(Alliance alliance);
}
