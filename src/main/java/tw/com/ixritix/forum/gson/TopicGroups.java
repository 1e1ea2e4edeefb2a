/*
 * Lists non-sport board ids by group: emotion, recreation, subject, topic and unGroup. BoardConfig
 * walks them in that order for getBoards and getGroupName, puts the first four into nonSportIds
 * and sends unGroup to hiddenIds. The getters return the stored lists, which are null when a key
 * is missing, and the setters replace them.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TopicGroups {
    @SerializedName("emotion")
    private List<Integer> emotion;
    @SerializedName("recreation")
    private List<Integer> recreation;
    @SerializedName("subject")
    private List<Integer> subject;
    @SerializedName("topic")
    private List<Integer> topic;
    @SerializedName("unGroup")
    private List<Integer> unGroup;

    public List<Integer> getEmotion() {
        return emotion;
    }

    public List<Integer> getRecreation() {
        return recreation;
    }

    public List<Integer> getSubject() {
        return subject;
    }

    public List<Integer> getTopic() {
        return topic;
    }

    public List<Integer> getUnGroup() {
        return unGroup;
    }

    public void setEmotion(List<Integer> emotion) {
        this.emotion = emotion;
    }

    public void setRecreation(List<Integer> recreation) {
        this.recreation = recreation;
    }

    public void setSubject(List<Integer> subject) {
        this.subject = subject;
    }

    public void setTopic(List<Integer> topic) {
        this.topic = topic;
    }

    public void setUnGroup(List<Integer> unGroup) {
        this.unGroup = unGroup;
    }
}
