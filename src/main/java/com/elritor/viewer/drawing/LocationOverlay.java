package com.elritor.viewer.drawing;

import android.graphics.RectF;
import android.location.Location;

import com.elritor.viewer.geometry.GeoVector;
import com.elritor.paceofplaylibrary.data.parser.BaseShapeObject;
import com.elritor.paceofplaylibrary.data.parser.Shape;

import java.util.ArrayList;

/**
 * Union of the polygons of one geo object: a shared bounding box and extreme points for quick
 * location tests.
 */
public class LocationOverlay
{
	private String name;	// name of the overlay
	protected ArrayList<BackgroundPolygone> polygons;
	
	// bounding box mbr
    private RectF boundingBox;
    // extreme poinnts
    private GeoVector extremeLeft, extremeRight, extremeTop, extremeBottom;
    
    public LocationOverlay(BaseShapeObject geoObject, float smooth, Projection2.PathMode mode)
    {
    	int count = geoObject.getShapeCount();
    	
    	polygons = new ArrayList<BackgroundPolygone>();
    	
    	for(int m = 0; m < count; m++)
    	{
    		// Shapes are taken by index up to getShapeCount(), so that count must not exceed the
    		// size of the shape list.
    		BackgroundPolygone bgPoly = new BackgroundPolygone(((Shape) geoObject.getShapes().getShape().get(m)), smooth, mode);
    		
        	polygons.add(bgPoly);
        	
        	// compute bounding box
        	if(boundingBox == null)
        	    boundingBox = new RectF(bgPoly.getBoundingBox());
            else
                boundingBox.union(bgPoly.getBoundingBox());
        	
        	// compute extreme points
        	if(extremeLeft == null)
        	{
        	    // Copied so the overlay never shares GeoVector instances with its polygons.
        	    extremeLeft = new GeoVector(bgPoly.getExtremeLeft());
        	    extremeRight = new GeoVector(bgPoly.getExtremeRight());
        	    extremeTop = new GeoVector(bgPoly.getExtremeTop());
        	    extremeBottom = new GeoVector(bgPoly.getExtremeBottom());
        	}
        	else
        	{
        	    if(extremeLeft.longitude > bgPoly.getExtremeLeft().longitude)
        	        extremeLeft = bgPoly.getExtremeLeft().copy();
        	    
        	    if(extremeRight.longitude < bgPoly.getExtremeRight().longitude)
                    extremeRight = bgPoly.getExtremeRight().copy();
        	    
        	    if(extremeTop.latitude < bgPoly.getExtremeTop().latitude)
                    extremeTop = bgPoly.getExtremeTop().copy();
        	    
        	    if(extremeBottom.latitude > bgPoly.getExtremeBottom().latitude)
                    extremeBottom = bgPoly.getExtremeBottom().copy();
        	}
		}
    	
    	// corners of the extreme points rectangle (not used further)
    	if(extremeLeft != null)
    	{
    	double topLeftX = extremeLeft.longitude;
    	// With no shapes, extremeLeft is still null here, so the corners are skipped.
    	double topLeftY = extremeTop.latitude;
    	double bottomLeftX = extremeLeft.longitude;
    	double bottomLeftY = extremeBottom.latitude;
    	double bottomRightX = extremeRight.longitude;
    	double bottomRightY = extremeBottom.latitude;
    	double topRightX = extremeRight.longitude;
    	double topRightY = extremeTop.latitude;
    	}
        
    } // end LocationOverlay(BaseShapeObject geoObject, float smooth, Projection2.PathMode mode)
    
    /**
	 * @param location
	 * @return true if the location lies inside the bounding box
	 */
	public boolean containsLocation(Location location)
	{
	    // An overlay with no shapes, or a null location, never contains anything.
	    if(boundingBox == null || location == null)
	        return false;
	    
	    else
	        return boundingBox.contains((float)Projection2.longitudeToX(location.getLongitude()), (float)Projection2.latitudeToY(location.getLatitude()));
	}

	/**
	 * @return the name of the overlay
	 */
	public String toString()
	{
	    // Null when name was never assigned.
	    return name;
	}

} // end class LocationOverlay
