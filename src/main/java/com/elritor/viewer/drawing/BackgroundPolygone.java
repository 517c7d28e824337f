package com.elritor.viewer.drawing;

import android.graphics.RectF;

import com.elritor.viewer.geometry.GeometryUtils;
import com.elritor.viewer.geometry.GeoVector;
import com.elritor.viewer.geometry.PathSmoother;
import com.elritor.viewer.geometry.PathSmoother2;
import com.elritor.paceofplaylibrary.data.parser.Shape;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Polygon built from a Shape's point string, with its bounding box and the four points furthest
 * left, right, up and down, all in the same X/Y values used for drawing.
 */
public class BackgroundPolygone
    extends DrawableBase
{
    // points for the polygone path
    private List<GeoVector> points = new ArrayList<GeoVector>();
    
    // bounding box
    private RectF boundingBox;
    // extreme poinnts of the polygone
    private GeoVector extremeLeft, extremeRight, extremeTop, extremeBottom;
    
    public BackgroundPolygone(Shape shape, float smooth, Projection2.PathMode mode)
    {
    	String pointsString = shape.getPoints();
    	
    	String[] pointsStrArray = pointsString.split(",");
    	
        // points are separated by commas, each point is "longitude latitude"
        
        // standardize path
        for(int m = 0; m < pointsStrArray.length; m++)
        {
        	// Index 1 is latitude and index 0 longitude, so a point with no space throws
        	// ArrayIndexOutOfBoundsException.
        	String[] sa = pointsStrArray[m].split(" ");
        	float lat = (float) Projection2.parseLatitude(sa[1]);
        	float lon = (float) Projection2.parseLongitude(sa[0]);
        	GeoVector vec = new GeoVector(lon, lat);
        	
        	// Drops a point equal to the one just added, so repeated vertices never appear back to
        	// back.
        	if(points.size() <= 0 || !points.get(points.size() - 1).isSameAs(vec))
        	    points.add(vec);
        	
        } // end for(int m = 0; m < pointsStrArray.length; m++)
        
        // check if closed -> if not pick closing first point in list
        if(!points.get(points.size() - 1).isSameAs(points.get(0)))
            points.add(points.get(0));
        
        // Orientation is made clockwise before smoothing, so every polygon leaves the smoother
        // with the same winding.
        if(GeometryUtils.windingOrder(points) == GeometryUtils.WindingOrder.CCW)
            Collections.reverse(points);
        
        
        // smoothen path
        if(mode == Projection2.PathMode.Interpolate)
        	points = new ArrayList<GeoVector>(PathSmoother.smooth(points, 3, PathSmoother.Parameterization.Centripetal));
        
        // create curved path
        if(smooth > 0)
            points = PathSmoother2.smooth(points, smooth);
        
        // create coordinate array (lon lat as X Y)
        float[] vertices = new float[points.size() * 3];
        
        // Vertices are packed as x, y, z triples with z always 0; three points give an array of 9
        // floats.
        for(int m = 0; m < points.size(); m++)
        {
            // float for display
        	float x = (float) points.get(m).longitude;
        	float y = (float) points.get(m).latitude;
        	
        	vertices[m * 3] = x;
        	vertices[(m * 3) + 1] = y;
        	vertices[(m * 3) + 2] = 0;
        	
        	// compute bounding box
        	if(boundingBox == null)
        	    boundingBox = new RectF(x, y, x, y);
            else
                boundingBox.union(x, y);
        	
        	// compute extreme points
        	if(extremeLeft == null)
        	{
        	    // All four extremes start at the first vertex, so they are never null once at
        	    // least one point exists.
        	    extremeLeft = new GeoVector(x, y);
        	    extremeTop = new GeoVector(x, y);
        	    extremeRight = new GeoVector(x, y);
        	    extremeBottom = new GeoVector(x, y);
        	}
        	else
        	{
        	    // Comparisons are strict, so on a tie the earliest vertex is kept.
        	    if(x < extremeLeft.longitude)
        	        extremeLeft = new GeoVector(x, y);
        	    
        	    if(x > extremeRight.longitude)
                    extremeRight = new GeoVector(x, y);
        	    
        	    if(y < extremeBottom.latitude)
        	        extremeBottom = new GeoVector(x, y);
        	    
        	    if(y > extremeTop.latitude)
                    extremeTop = new GeoVector(x, y);
        	}
        	
        } // end for(int m = 0; m < points.size(); m++)
        
    } // end BackgroundPolygone(Shape shape, float smooth, Projection2.PathMode mode)
    
    /**
     * @return the boundingBox
     */
    public RectF getBoundingBox() {
        return boundingBox;
    }


    /**
     * @return the extremeBottom
     */
    public GeoVector getExtremeBottom() {
        return extremeBottom;
    }


    /**
     * @return the extremeLeft
     */
    public GeoVector getExtremeLeft() {
        return extremeLeft;
    }


    /**
     * @return the extremeRight
     */
    public GeoVector getExtremeRight() {
        return extremeRight;
    }


    /**
     * @return the extremeTop
     */
    public GeoVector getExtremeTop() {
        return extremeTop;
    }
    
    
}
