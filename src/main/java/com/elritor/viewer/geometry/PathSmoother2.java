package com.elritor.viewer.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds an offset path from a closed path.
 */
public class PathSmoother2 {
	
	/**
	 * Offsets each vertex of the path and closes the result by repeating
	 * its first point.
	 * 
	 * @param path Original path
	 * @param amount Offset distance of the new vertices
	 */
	static public List<GeoVector> smooth(List<GeoVector> path, float amount) {
		List<GeoVector> result = new ArrayList<GeoVector>(); 
		
		// A single point is returned as is, not a copy.
		if(path.size() == 1) return path;
		
		// The last vertex is skipped because the path is closed and repeats its first point.
		for(int i = 0; i < path.size() - 1; ++i) {
			GeoVector prev = pointAt(path, i-1);
			GeoVector curr = pointAt(path, i);
			GeoVector next =  pointAt(path, i+1);
			double angle = GeometryUtils.angleAt(prev, curr, next);
			GeoVector toNext = next.subtract(curr).normalize();
			// Direction to next, rotated by the angle at the current vertex
			GeoVector toPoint = toNext.scale(amount)
				.rotate(-angle/2.0+Math.PI); 
			
			result.add(toPoint.add(curr));
		}
		
		// Repeats the first offset point so the result is closed like the input.
		result.add(result.get(0));
		
		return result;
	}
	
	/**
	 * A negative index wraps to the end, skipping the repeated closing point; -1 gives the
	 * second-to-last entry.
	 */
	static private GeoVector pointAt(List<GeoVector> path, int i) {
		return i < 0 ?
			path.get(path.size() + i - 1) :
			path.get(i);
	}
}
