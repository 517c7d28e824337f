/*
 * Eases a heading in degrees toward a target over time. setTarget picks the shorter way round by
 * shifting one of the two angles by 360 and fixes the direction of travel. update then steps
 * toward the target and snaps to the normalized target once it overshoots.
 */
package com.elritor.viewer.geometry;

/**
 * Animates a heading angle with speed.
 */
public class HeadingAnimator {
	/**
	 * Double.MIN_VALUE marks that no angle has been set yet, so the first setTarget jumps straight
	 * to the target.
	 */
	private double angle = Double.MIN_VALUE;
	private double target;
	private double speed;
	private double direction;

	public double getAngle() {
		return angle;
  }

	/**
	 * Set target angle in degrees.
	 */
	public void setTarget(double angle) {
		angle = normalizeAngle(angle);
		if(this.angle == Double.MIN_VALUE) {
			this.angle = angle;
		}
		else {
			double delta = Math.abs(this.angle - angle);

			double plus = Math.abs(this.angle - (360+angle));
			double minus = Math.abs(this.angle + 360 - angle);

			// Example: current 350 and target 10 give delta 340 and plus 20, so the target becomes
			// 370 and the heading rises past 360. Current 10 and target 350 take the minus branch
			// instead, which lifts the current angle to 370 so it can fall to 350.
			if(plus < delta)
				angle = angle + 360;
			else if(minus < delta)
				this.angle = this.angle + 360;
		}

		this.direction = this.angle < angle ? 1 : -1;

		this.target = angle;
  }

	public void setSpeed(double d) {
		speed = d;
	}

	public void update(long msDt) {
		if(angle == target) return;

		double delta = Math.abs(target - angle);
		// The step grows with the remaining gap: a gap of 30, speed 10 and 100 ms give (1 + 10) *
		// 10 * 0.1 = 11 degrees.
		double rotDelta = 1 + delta/3.0;
		angle += rotDelta*direction*(speed * ( (double)msDt /1000 ));

		if (direction > 0 && angle > target) {
			target = normalizeAngle(target);
			angle = target;
		} else if (direction < 0 && angle < target) {
			target = normalizeAngle(target);
			angle = target;
		}
	}

	/**
	 * Normalize angle to be in 0-360 range.
	 */
	public static double normalizeAngle(double angle) {
		// Example: -30 becomes 330, and 725 becomes 5.
		while(angle < 0) {
			angle += 360;
		}
		return angle  % 360;
	}
}
