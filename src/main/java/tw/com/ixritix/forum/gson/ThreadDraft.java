package tw.com.ixritix.forum.gson;

/**
 * Holds a draft's category, date and name, plus three flags: pinned, visible and locked. The
 * fields are public and also have getters and setters, so direct writes and setter calls change
 * the same state. There are no Gson key annotations, so any JSON mapping uses the field names as
 * they are.
 */
public final class ThreadDraft {
    public String category;
    public String date;
    public String name;
    public boolean pinned;
    public boolean visible;
    public boolean locked;

    public String getCategory() {
        return category;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setName(String name) {
        this.name = name;
    }
}
