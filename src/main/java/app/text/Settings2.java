/*
 * Settings contract exposing a timestamp, version, count, token, name and a list of SessionEvent
 * courses, with set and add operations.
 */
package app.text;

import java.util.List;

public interface Settings2 {
    long getTimestamp();

    void setTimestamp(long v);

    void setCourse(SessionEvent v);

    void setName(String v);

    List<SessionEvent> getCourses();

    void setVersion(long v);

    void addCourse(SessionEvent v);

    String getToken();

    long getCount();
}
