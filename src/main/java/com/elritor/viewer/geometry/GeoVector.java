/*
 * Holds a point or direction, with longitude as x, latitude as y and altitude as z, plus a
 * separate saved x/y/z triple that only setSaved and saveFrom write. The arithmetic methods pass
 * this vector and the argument to GeometryUtils and return its result.
 */
package com.elritor.viewer.geometry;

import android.graphics.RectF;
import android.location.Location;

public class GeoVector {
	public double longitude;
	public double latitude;
	public double altitude;
	
	/**
	 * A scratch triple kept apart from the coordinates; neither the copy constructor nor copy
	 * carries it over.
	 */
	public double savedX, savedY, savedZ;
	
	/**
	 * Copy constructor
	 */
	public GeoVector(GeoVector original) {
		longitude = original.longitude;
		latitude = original.latitude;
		altitude = original.altitude;
	}
	
	public GeoVector() {
		longitude = 0;
		latitude = 0;
		altitude = 0;
	}
	
	public GeoVector copy() {
		return new GeoVector(this);
	}

	public GeoVector(double longitude, double latitude) {
		super();
		this.longitude = longitude;
		this.latitude = latitude;
		this.altitude = 0;
	}
	
	public GeoVector(double longitude, double latitude, double altitude) {
		super();
		this.longitude = longitude;
		this.latitude = latitude;
		this.altitude = altitude;
	}
	
	/**
	 * Creates a point with coordinates of the location
	 */
	public GeoVector(Location location) {
	  // Altitude is not read from the location, so it keeps the field default of 0.
	  this.longitude = location.getLongitude();
	  this.latitude = location.getLatitude();
  }
	
	public GeoVector add(GeoVector vector) {
		return GeometryUtils.add(this, vector);
	}
	
	public GeoVector subtract(GeoVector vector) {
		return GeometryUtils.subtract(this, vector);
	}
	
	public double distanceTo(GeoVector vector) {
		return GeometryUtils.euclideanDistance(this, vector);
	}
	
	
	public GeoVector scale(double factor) {
		return GeometryUtils.scale(this, factor);
	}
	
	public GeoVector rotate(double offset) {
		return GeometryUtils.rotate(this, offset);
	}
	
	public GeoVector normalize() {
	  return GeometryUtils.normalize(this);
	}
	
	public boolean isSameAs(GeoVector vector) {
	  if(vector == null) return false;
	  
	  // Only longitude and latitude are compared, with exact double equality, so vectors that
	  // differ only in altitude count as the same.
	  return longitude == vector.longitude &&
	      latitude == vector.latitude;
	}
	
	public void setSaved(double x, double y, double z) {
		savedX = x;
		savedY = y;
		savedZ = z;
	}
	
	/**
	 * Copies the other vector's coordinates into this vector's saved triple and leaves its own
	 * coordinates unchanged.
	 */
	public void saveFrom(GeoVector vector) {
	  savedX = vector.longitude;
	  savedY = vector.latitude;
	  savedZ = vector.altitude;
	}

	/**
	 * Calculates if the coordinates are within the given rectangle.
	 * @return True if the point is withing the rectangle.
	 */
	public boolean isWithin(RectF bounds) {
	  // The coordinates are narrowed to float before the test, with longitude as the rectangle's x
	  // and latitude as its y.
	  return bounds.contains((float)longitude, (float)latitude);
  }
	
  @Override
  public String toString() {
    return "Vector{x=" + longitude + ", y=" + latitude + ", z=" + altitude + "}";  
  }
}
