/*
 * A plain pair of doubles, with value equality from the data class.
 */
package ca.renbedor.app.helper.geometry

data class Point(val x: Double, val y: Double)
