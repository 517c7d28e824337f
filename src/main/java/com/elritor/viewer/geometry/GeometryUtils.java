/*
 * Static helpers for 2D and 3D vector math on GeoVector values, with longitude as x, latitude as y
 * and altitude as z. Most methods build new vectors, but triangleNormal and rotate write into
 * shared static scratch vectors and return them, so a later call overwrites an earlier result.
 * Line and segment intersection use a parametric form whose cross-product denominator is zero for
 * parallel inputs. selfIntersections turns a point ring into closing edges and tests every pair of
 * them through the LineSegment overload of segmentIntersection, and containsPoint runs an even-odd
 * ray cast.
 */
package com.elritor.viewer.geometry;

import com.elritor.viewer.drawing.custom.LineSegment;
import java.util.ArrayList;
import java.util.List;

public class GeometryUtils {
	
	/**
	 * Result of windingOrder; any ring with a non-positive signed sum, including an empty or
	 * collinear one, is reported as CCW.
	 */
	public enum WindingOrder {CW, CCW};

	/**
	 * Computes a weight for the point (ax, ay) from the plane spanned by three points.
	 * 
	 * @param ax
	 * @param ay
	 * @param p1
	 * @param p2
	 * @param p3
	 * @return
	 */
	public static float computeWeight(double ax, double ay, GeoVector p1, GeoVector p2, GeoVector p3) {
		// The expression evaluates, at (ax, ay), the plane through the three points, giving its
		// altitude there: for p1=(0,0,0), p2=(1,0,2), p3=(0,1,4) and (0.5, 0.5) it reduces to 0 +
		// 2*0.5 + 4*0.5 = 3.
		float result = 0.0f;
		
		// The denominator is twice the signed area of the triangle in the longitude/latitude
		// plane, so three collinear points divide by zero and give an infinite or NaN weight.
		result = (float)
				((
				(p1.longitude * p2.latitude * p3.altitude)
				- (p1.longitude * p2.altitude * p3.latitude)
				+ (p1.longitude * p2.altitude * ay)
				- (p1.longitude * p3.altitude * ay)
				- (p1.latitude * p2.longitude * p3.altitude)
				+ (p1.latitude * p2.altitude * p3.longitude)
				- (p1.latitude * p2.altitude * ax)
				+ (p1.latitude * p3.altitude * ax)
				+ (p1.altitude * p2.longitude * p3.latitude)
				- (p1.altitude * p2.longitude * ay)
				- (p1.altitude * p2.latitude * p3.longitude)
				+ (p1.altitude * p2.latitude * ax)
				+ (p1.altitude * p3.longitude * ay)
				- (p1.altitude * p3.latitude * ax)
				+ (p2.longitude * p3.altitude * ay)
				- (p3.altitude * p2.latitude * ax)
				- (p2.altitude * p3.longitude * ay)
				+ (p2.altitude * p3.latitude * ax)
				)
				/
				(
						(p1.longitude*p2.latitude)
						-
						(p1.longitude*p3.latitude)
						-
						(p1.latitude*p2.longitude)
						+
						(p1.latitude*p3.longitude)
						+
						(p2.longitude*p3.latitude)
						-
						(p2.latitude*p3.longitude)
				)
				);
		
		return result;
	}
	
	public static GeoVector normalize(GeoVector v) {
		// A zero-length vector makes l infinite, so the components come out as NaN.
		double l = 1.0 / length(v);
		
		return new GeoVector(v.longitude*l, v.latitude*l, v.altitude*l);
	}
	
	/**
	 * Planar distance only; altitude is ignored here and in distanceSquared and euclideanDistance.
	 */
	public static double distance(GeoVector a, GeoVector b){
		return Math.sqrt(Math.pow(a.longitude-b.longitude, 2) + Math.pow(a.latitude-b.latitude, 2));
	}
	
	/**
	 * Squared form skips the square root; projectOntoSegment uses it as the squared segment
	 * length.
	 */
	public static double distanceSquared(GeoVector a, GeoVector b){
		return (Math.pow(b.longitude-a.longitude, 2) + Math.pow(b.latitude-a.latitude, 2));
	}
	
	public static GeoVector subtract(GeoVector v1, GeoVector v2){
		return new GeoVector(v1.longitude - v2.longitude, v1.latitude - v2.latitude, v1.altitude - v2.altitude);
	}
	
	/**
	 * Dot product of the vectors from the middle argument d to c and to e, in the plane: c=(2,0),
	 * d=(0,0), e=(3,1) gives 6.
	 */
	public static double dotProduct(GeoVector c, GeoVector d, GeoVector e){
		GeoVector v1 = new GeoVector(c.longitude - d.longitude, c.latitude-d.latitude);
		GeoVector v2 = new GeoVector(e.longitude - d.longitude, e.latitude-d.latitude);
		return v1.longitude * v2.longitude + v1.latitude * v2.latitude;
	}
	
	/**
	 * Shared mutable results for rotate (scratchA) and triangleNormal (scratchD), with scratchB
	 * and scratchC as temporaries; callers that keep a result must copy it before calling again.
	 */
	private static GeoVector scratchA	=	new GeoVector();
	private static GeoVector scratchB	=	new GeoVector();
	private static GeoVector scratchC	=	new GeoVector();
	private static GeoVector scratchD	=	new GeoVector();
		
	/**
	 * Unit normal of (A-B) x (B-C); a degenerate triangle yields the zero vector, and the returned
	 * object is the shared scratchD.
	 */
	public static GeoVector triangleNormal(GeoVector A, GeoVector B, GeoVector C) {
		
		scratchB.longitude		=	A.longitude - B.longitude;
		scratchB.latitude	=	A.latitude - B.latitude;
		scratchB.altitude	=	A.altitude - B.altitude;
		
		scratchC.longitude		=	B.longitude - C.longitude;
		scratchC.latitude	=	B.latitude - C.latitude;
		scratchC.altitude	=	B.altitude - C.altitude;
		
		double x1, y1, z1;
		x1 = (scratchB.latitude * scratchC.altitude) - (scratchB.altitude * scratchC.latitude);
		y1 = (scratchB.altitude * scratchC.longitude) - (scratchB.longitude * scratchC.altitude);
		z1 = (scratchB.longitude * scratchC.latitude) - (scratchB.latitude * scratchC.longitude);
		
		// Length of the cross product, used to normalise; zero means the three points are
		// collinear or coincident.
		double l1 = Math.sqrt((x1*x1) + (y1*y1) + (z1*z1));
		
		if(l1 != 0.0) {
			scratchD.longitude		=	((scratchB.latitude*scratchC.altitude) - (scratchC.latitude*scratchB.altitude))/l1;
			scratchD.latitude	=	((scratchB.altitude*scratchC.longitude) - (scratchC.altitude*scratchB.longitude))/l1;
			scratchD.altitude	=	((scratchB.longitude*scratchC.latitude) - (scratchB.latitude*scratchC.longitude))/l1;
		}
		else {
			scratchD.longitude = 0.0;
			scratchD.latitude = 0.0;
			scratchD.altitude = 0.0;
		}
		
		return scratchD;
	}
	
	
	public static double euclideanDistance(GeoVector p1, GeoVector p2) {
		return Math.sqrt(Math.pow(( p2.longitude - p1.longitude ), 2) + Math	.pow(( p2.latitude - p1.latitude ), 2));
	}

	/**
	 * Rotates counter-clockwise about the origin by an angle in radians: (1,0) by PI/2 gives
	 * (0,1). Altitude is not set, so scratchA keeps whatever altitude it last held.
	 */
	public static GeoVector rotate(GeoVector p, double rotation) {
		double s = Math.sin(rotation);
		double c = Math.cos(rotation);
		double xnew = -p.latitude * s + p.longitude*c;
		double ynew = p.latitude * c + p.longitude*s;
		
		if(scratchA == null){
			scratchA = new GeoVector();
		}
		
		scratchA.longitude	=	xnew;
		scratchA.latitude	=	ynew;
		
		return scratchA;
	}

	/**
	 * Angle at p2 between the arms to p1 and p3, in radians from 0 to PI.
	 */
	public static double angleAt(GeoVector p1, GeoVector p2, GeoVector p3) {
		return angleFromCoordinates(p1.longitude, p1.latitude, p2.longitude, p2.latitude, p3.longitude, p3.latitude);
	}

	public static double angleFromCoordinates(double x1, double y1, double x2, double y2, double x3, double y3) {
		double xA = x1 - x2;
		double yA = y1 - y2;
		double xB = x3 - x2;
		double yB = y3 - y2;
		
        double dot = (xA*xB) + (yA*yB); // dot product
        double sqrA = Math.sqrt((xA*xA) + (yA*yA));
        double sqrB = Math.sqrt((xB*xB) + (yB*yB));
        // A zero-length arm divides by zero; the result is NaN, and the clamp below does not
        // change NaN.
        double cos = dot / (sqrA * sqrB);
        cos = Math.min(Math.max(cos,  -1), 1); // clamp against rounding errors
        
        return Math.acos(cos);				
	}

	/**
	 * Arrays with fewer than two points give 0.
	 */
	public static double pathLength(GeoVector[] points) {
		double sum = 0.0f;
		if(points.length > 1) {
			for(int i = 0; i < points.length-1; i++) {
				sum += points[i].distanceTo(points[i+1]);
			}
		}

		return sum;
	}

	public static double length(GeoVector v) {
		return Math.sqrt((v.longitude*v.longitude) + (v.latitude*v.latitude) + (v.altitude*v.altitude));
	}

	/**
	 * Returns the foot of the perpendicular from p onto the segment, or null when it falls beyond
	 * either end. With start (0,0), end (4,0) and p (1,3), t = 4/16 = 0.25, giving (1,0).
	 */
	public static GeoVector projectOntoSegment(GeoVector p, GeoVector start, GeoVector end) {
		double l2 = GeometryUtils.distanceSquared(start, end);
		GeoVector projected = new GeoVector(p);
		if (l2 == 0.0) {
			// degenerate segment
			return start;
		}
		else {
			final double t = GeometryUtils.dotProduct(projected, start, end) / l2;
			if ((t < 0.0) || (t > 1.0)) {
				return null;
			}
			else {	
				GeoVector sub = end.subtract(start);
				sub = sub.scale(t);
				return sub.add(start);
			}
		}
	}

	/**
	 * Only longitude and latitude are passed to the new vector; the same holds in scale.
	 */
	public static GeoVector add(GeoVector v1, GeoVector v2) {
		return new GeoVector(v1.longitude+v2.longitude, v1.latitude+v2.latitude);
	}

	public static GeoVector scale(GeoVector v, double scalar) {
		return new GeoVector(v.longitude*scalar, v.latitude*scalar);
	}

	/**
	 * Sums (x2-x1)*(y2+y1) over every edge, the last point wrapping to the first; with latitude
	 * pointing up, a positive sum means clockwise. For (0,0),(0,1),(1,1),(1,0) the sum is 2, so
	 * CW.
	 */
	public static WindingOrder windingOrder(List<GeoVector> points){
		double area2 = 0.0f;
		
		for(int i = 0, len = points.size(); i < len; i++){
			GeoVector next = points.get((i+1)%points.size());
			GeoVector current = points.get(i);
			
			area2+=(next.longitude - current.longitude)*(next.latitude+current.latitude);
		}
		
		if(area2 > 0.0f){
			return WindingOrder.CW;
		}
		else {
			return WindingOrder.CCW;
		}
	}

	/**
	 * Finds the intersection of the two lines through the given segments.
	 * 
	 * @param l1
	 * @param l2
	 * @return The intersection if it exists otherwise null
	 */
	public static GeoVector lineIntersection(LineSegment l1, LineSegment l2) {
		// Intersects the infinite lines, so t is not range-checked and the point may lie outside
		// both segments; parallel or collinear lines give d == 0 and null.
		GeoVector start1 = l1.getStart();
		GeoVector end1 = l1.getEnd();
		GeoVector start2 = l2.getStart();
		GeoVector end2 = l2.getEnd();
		
		double d = (end1.longitude - start1.longitude) * (end2.latitude - start2.latitude) - (end1.latitude - start1.latitude) * (end2.longitude - start2.longitude);
		double n = (start2.longitude - start1.longitude) * (end2.latitude - start2.latitude) - (start2.latitude - start1.latitude) * (end2.longitude - start2.longitude);
		if (d == 0) {
			return null;
		} else {
			double t = n / d;
			GeoVector crossing = new GeoVector();
			crossing.longitude = start1.longitude + t * (end1.longitude - start1.longitude); // also = X(u) = P1x + ub(P2x - P1x)
			crossing.latitude = start1.latitude + t * (end1.latitude - start1.latitude); // also = Y(u) = P1y + ub(P2y - P1y)
			return crossing;
		}
	}

	/**
	 * Arithmetic mean of the points in the plane; with no points it scales by 1/0 and the result
	 * is not finite.
	 */
	public static GeoVector centroid(GeoVector...points) {
		
	    GeoVector centroid = new GeoVector(0, 0);
	    for (GeoVector point : points) {
	        centroid = centroid.add(point);
	    }
	    return centroid.scale(1 / (double) points.length);
	}

	/**
	 * Even-odd test: j trails i and starts at the last vertex, so the closing edge is included; an
	 * edge with a null end is skipped. The straddle check guarantees the two latitudes differ, so
	 * the division cannot be by zero. Points exactly on an edge may land either way.
	 */
	public static boolean containsPoint(GeoVector coordinate, ArrayList<GeoVector> flattened) {
		if (coordinate == null) {
			return false;
		}
		int j = flattened.size() - 1;
		boolean result = false;
		for (int i = 0; i < flattened.size(); i++) {
			if (flattened.get(i) != null && flattened.get(j) != null){
				if (( flattened.get(i).latitude > coordinate.latitude ) != ( flattened.get(j).latitude > coordinate.latitude )) {
					if (coordinate.longitude < ( flattened.get(j).longitude - flattened.get(i).longitude ) * ( coordinate.latitude - flattened.get(i).latitude ) / ( flattened.get(j).latitude - flattened.get(i).latitude ) + flattened.get(i).longitude) {
						// if (point is left from the segment) - odd number of
						// intersections
						result = !result;
					}
				}
			}
			j = i;
		}
		return result;
	}
	
	/**
	 * Same even-odd test as the list overload, over an array.
	 */
	public static boolean containsPoint(GeoVector coordinate, GeoVector[] flattened) {
		if (coordinate == null) {
			return false;
		}
		int j = flattened.length - 1;
		boolean result = false;
		for (int i = 0; i < flattened.length; i++) {
			if (flattened[i] != null && flattened[j] != null){
				if (( flattened[i].latitude > coordinate.latitude ) != ( flattened[j].latitude > coordinate.latitude )) {
					if (coordinate.longitude < ( flattened[j].longitude - flattened[i].longitude ) * ( coordinate.latitude - flattened[i].latitude ) / ( flattened[j].latitude - flattened[i].latitude ) + flattened[i].longitude) {
						// if (point is left from the segment) - odd number of
						// intersections
						result = !result;
					}
				}
			}
			j = i;
		}
		return result;
	}

	/**
	 * t1 is the position along p1-p2 and t2 along p3-p4; both ranges include 0 and 1, so touching
	 * at an endpoint counts as a hit.
	 */
	public static GeoVector segmentIntersection(GeoVector p1, GeoVector p2, GeoVector p3, GeoVector p4){
		if(p1 == null || p2 == null || p3 == null || p4 == null){
			return null;
		}

		double denominator    = ( p2.longitude - p1.longitude ) * ( p4.latitude - p3.latitude ) - ( p2.latitude - p1.latitude ) * ( p4.longitude - p3.longitude );
		if (denominator == 0) {
			// if denominator is 0, the lines don't intersect
			return null;
		}

		double numerator1     = ( p4.latitude - p3.latitude ) * ( p3.longitude - p1.longitude ) - ( p4.longitude - p3.longitude ) * ( p3.latitude - p1.latitude );
		double numerator2     = ( p3.longitude - p1.longitude ) * ( p2.latitude - p1.latitude ) - ( p3.latitude - p1.latitude ) * ( p2.longitude - p1.longitude );

		double t1 = numerator1 / denominator;
		double t2 = numerator2 / denominator;

		if (( t1 < 0 ) || ( t1 > 1 )) {
			// if t1 is outside the 0-1 range, intersection is outside segment
			return null;
		}

		if (( t2 < 0 ) || ( t2 > 1 )) {
			// if t2 is outside the 0-1 range, intersection is outside segment
			return null;
		}

		GeoVector result = new GeoVector();
		result.longitude = p1.longitude + t1 * ( p2.longitude - p1.longitude ); // also = X(t2) = P3x + t2 * (P4x - P3x)
		result.latitude = p1.latitude + t1 * ( p2.latitude - p1.latitude ); // also = Y(t2) = P3y + t2 * (P4y - P3y)

		return result;
	}

	/**
	 * Finds the intersection of two segments.
	 * 
	 * @param l1
	 * @param l2
	 * @return The intersection if it exists otherwise null
	 */
	public static GeoVector segmentIntersection(LineSegment l1, LineSegment l2) {
		GeoVector start1 = l1.getStart();
		GeoVector end1 = l1.getEnd();
		GeoVector start2 = l2.getStart();
		GeoVector end2 = l2.getEnd();
		
		double d = (end1.longitude - start1.longitude) * (end2.latitude - start2.latitude) - (end1.latitude - start1.latitude) * (end2.longitude - start2.longitude);
		double n = (start2.longitude - start1.longitude) * (end2.latitude - start2.latitude) - (start2.latitude - start1.latitude) * (end2.longitude - start2.longitude);
		if (d == 0) {
			return null;
		} else {
			double t1 = n / d;
			// t2 locates the crossing along the second segment; both must lie in [0,1] for a true
			// segment hit.
			double t2 = ((start2.longitude - start1.longitude) * (end1.latitude - start1.latitude) - (start2.latitude - start1.latitude) * (end1.longitude - start1.longitude)) / d;
			if (t1 < 0 || t1 > 1 || t2 < 0 || t2 > 1) {
				return null;
			} else {
				GeoVector crossing = new GeoVector();
				crossing.longitude = start1.longitude + t1 * (end1.longitude - start1.longitude); // also = X(u) = P1x + ub(P2x - P1x)
				crossing.latitude = start1.latitude + t1 * (end1.latitude - start1.latitude); // also = Y(u) = P1y + ub(P2y - P1y)
				if (crossing.isSameAs(start1) || crossing.isSameAs(end1) || crossing.isSameAs(start2) || crossing.isSameAs(end2)) {
					return null;
				}
				return crossing;
			}
		}
	}

	/**
	 * An empty list throws on get(0). Each segment i joins point i-1 to point i, with segment 0
	 * closing the ring from the last point; adjacent edges meet only at shared vertices, which
	 * segmentIntersection filters out. Every pair is tested once (j > i), so each proper crossing
	 * is reported once.
	 */
	public static ArrayList<GeoVector> selfIntersections(ArrayList<GeoVector> pointList) {
		ArrayList<LineSegment> segments = new ArrayList<LineSegment>();
		ArrayList<GeoVector> poly = new ArrayList<GeoVector>(pointList);
		if (poly.get(0).isSameAs(poly.get(poly.size() - 1))) {
			// remove repeating first point
			poly.remove(poly.size() - 1);
		}
		ArrayList<GeoVector> intersections = new ArrayList<GeoVector>();

		for (int i = 0; i < poly.size(); i++) {
			GeoVector start = poly.get(i == 0 ? poly.size() - 1 : i - 1);
			GeoVector end = poly.get(i);
			segments.add(new LineSegment(start, end));
		}

		for (int i = 0; i < segments.size() - 1; i++) {
			LineSegment segment = segments.get(i);
			for (int j = i + 1; j < segments.size(); j++) {
				GeoVector result = segmentIntersection(segment, segments.get(j));
				if (result != null) {
					intersections.add(result);
				}
			}
		}

		return intersections;
	}
	
    public static double toRadians(double degrees)
    {
        return (degrees * Math.PI) / 180.0;
    }

    public static double toDegrees(double radians)
    {
        return ((radians / Math.PI) * 180.0);
    }
}
