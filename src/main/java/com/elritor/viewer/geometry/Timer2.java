/*
 * Counts time toward a duration; update takes milliseconds and converts them to seconds, so
 * duration is in seconds, and updates stop counting once finished until reset.
 */
package com.elritor.viewer.geometry;

public class Timer2 {

	private double duration;
	private boolean finished;
	private double elapsed;

	public void setDuration(double duration) {
		this.duration = duration;
	}

	public void reset() {
		this.elapsed = 0;
		this.finished = false;
	}

	public boolean isFinished() {
		return finished;
	}

	public void update(long deltaTime) {
		if (finished) {
			return;
		}
		elapsed += (double)deltaTime/1000.0;
		if (elapsed >= duration) {
			finished = true;
		}
	}

}
