/*
 * Moves a position along a polyline at a fixed speed. setPath and setSpeed configure the tracker,
 * and start measures the segments and places the position at the first vertex. Each update adds
 * the elapsed time, finds the segment that holds the distance travelled and interpolates along it.
 * It then recomputes the bearing toward the vertex that ends that segment. finished turns true
 * once the distance reaches the total length.
 */
package com.elritor.viewer.geometry;

public class PathTracker {
	private GeoVector[] path;
	private GeoVector position = new GeoVector();
	private boolean finished = true;
	private double totalLength;
	private double speed;
	private double elapsed;
	/**
	 * Entry i is the path length up to the end of segment i, so there is one entry per segment.
	 */
	private double[] cumulativeLengths;
	private double bearing;
	/**
	 * Index of the vertex that ends the current segment; updateBearing uses it as the bearing
	 * target.
	 */
	private int segmentIndex;
	private double progress;
	
	private void advancePosition() {
	  double distance = elapsed * speed;
	  
	  if (distance >= totalLength) {
	    finished = true;
	    position.longitude = path[path.length - 1].longitude;
	    position.latitude = path[path.length - 1].latitude;
	    progress = 1;
	    return;
	  }
	  progress = distance / totalLength;
	  
	  // Example: segments of 3 and 4 give [3, 7]. A distance of 5 stops the scan at index 1, which
	  // becomes endIndex 2, with startIndex 1 and prev 3, so the position lies 2 units from
	  // path[1] toward path[2].
	  int endIndex = 0;
	  while (cumulativeLengths[endIndex] <= distance) ++endIndex;
	  endIndex ++;
	  int startIndex = endIndex - 1;
	  
	  double prev = startIndex > 0 ? cumulativeLengths[startIndex-1] : 0;
	  
	  position = GeometryUtils.add(
	      GeometryUtils.scale( GeometryUtils.normalize(
	          GeometryUtils.subtract( path[endIndex], path[startIndex]) ), distance - prev),
	        path[startIndex]);
	  
	  segmentIndex = endIndex;
	}
	
	
	public void setPath(GeoVector[] path) {
		this.path = path;
	}
	
	public double getBearing() {
	  return bearing;
  }
	
	public double getProgress() {
	  return progress;
  }
	
	public GeoVector getPosition() {
	  return position;
  }
	
	public boolean isFinished() {
	  return finished;
  }
	
	/**
	 * Starts tracking, will reset the progress.
	 */
	public void start() {
		// setPath must come first; a path with fewer than two vertices marks the tracker finished
		// and nothing moves.
		if(path.length < 2) {
			finished = true;
			return;
		}
		
		position.longitude = path[0].longitude;
		position.latitude = path[0].latitude;
		
		elapsed = 0;
		finished = false;
		
		totalLength = GeometryUtils.pathLength(path);
		
		cumulativeLengths = new double[path.length - 1];
		double accum = 0;
		for(int i = 0; i < path.length - 1; i++) {
		  accum += path[i].distanceTo(path[i+1]);
		  cumulativeLengths[i] = accum;
		}
		progress = 0;
		// With elapsed at 0, this sets progress to 0 and segmentIndex to a vertex ahead before the
		// first bearing is computed.
		advancePosition();
		updateBearing();
	}
	
	public void setSpeed(double unitsPerSecond) {
		this.speed = unitsPerSecond;
	}
	
	public void update(long msDt) {
	  if(finished) {
			return;
		}
	  elapsed += (double)msDt / 1000;
		advancePosition();
		updateBearing();
	}
	
	private void updateBearing() {
	  if(finished)
	    return;
    
    // The reference point one unit north of the position makes the result the heading from north
    // toward path[segmentIndex].
    bearing = bearingBetween(position.longitude,
        position.latitude + 1,
        position.longitude,
        position.latitude,
        path[segmentIndex].longitude,
        path[segmentIndex].latitude);
  }
	
	/**
	 * Calculates the angle at x2,y2 between x1,y1 and x3,y3, converted to
	 * degrees and negated when x3 lies left of x2.
	 */
	public static double bearingBetween(
			double x1, double y1,
			double x2, double y2,
			double x3, double y3) {
		double angle = GeometryUtils.angleFromCoordinates(x1, y1, x2, y2, x3, y3);
		double sideJudge = x3;
		
		angle = GeometryUtils.toDegrees(angle);
		
		// The sign comes only from comparing x3 with x2: a smaller x3 negates the degree value.
		if(sideJudge < x2) {
			angle *= -1;
		}
		
		return angle;
  }
	
}
