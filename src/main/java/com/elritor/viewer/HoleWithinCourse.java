/*
 * Identifies a hole by a course id and a hole number and can be serialized with Java
 * serialization. Two instances are equal when their course ids are equal strings and their hole
 * numbers match. toString formats the pair with the US locale.
 */
package com.elritor.viewer;

import java.io.Serializable;
import java.util.Locale;

public class HoleWithinCourse implements Serializable
{
    private String courseId;
    private int holeNumber;

    @Override
    public boolean equals(Object obj)
    {
        if( obj instanceof HoleWithinCourse)
        {
            HoleWithinCourse hwc = (HoleWithinCourse)obj;
            // The receiver's courseId must be set before equals is called, since a null here
            // throws. A null courseId in the argument just compares unequal.
            if( courseId.equals(hwc.courseId))
            {
                if( holeNumber == hwc.holeNumber)
                    return true;
                return false;
            }
            else
            {
                return false;
            }

        }
        else
        {
            return false;
        }
    }

    public String getCourseId()
    {
        return courseId;
    }

    public int getHoleNumber()
    {
        return holeNumber;
    }

    public void setCourseId(String courseId)
    {
        this.courseId = courseId;
    }

    public void setHoleNumber(int holeNumber)
    {
        this.holeNumber = holeNumber;
    }

    @Override
    public String toString()
    {
        return String.format(Locale.US,"id_course: %s, holeNumber: %d", this.courseId, this.holeNumber);
    }
}
