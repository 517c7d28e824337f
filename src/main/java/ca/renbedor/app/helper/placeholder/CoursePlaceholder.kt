/*
 * Maps an integer id to one of fourteen placeholder course images, taking the same slot number
 * from whichever image resource set the caller asks for. Each function takes the id modulo 14, so
 * ids cycle through the slots and consecutive non-negative ids get different images. Large and
 * small variants exist for GolfImageResource and VMDGolfImageResource, and a single large variant
 * for GolfPilotImageResource. All five functions share one slot numbering, so a given id lands on
 * the same position in every set.
 */
package ca.renbedor.app.helper.placeholder

import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.resource.VMDGolfImageResource

/**
 * Remainder n selects PLACEHOLDER_(n+1). For example, id 15 leaves remainder 1 and returns
 * COURSE_IMAGE_PLACEHOLDER_2, and id 28 leaves 0 and returns COURSE_IMAGE_PLACEHOLDER_1.
 */
fun coursePlaceholderFromId(id: Int): GolfImageResource
{
	// Kotlin's % keeps the sign of the dividend, so a negative id such as -3 yields -3. That
	// matches no numbered branch and falls through to else.
	return when (id % 14)
	{
		0 ->
		{
			GolfImageResource.COURSE_IMAGE_PLACEHOLDER_1
		}
		1 ->
		{
			GolfImageResource.COURSE_IMAGE_PLACEHOLDER_2
		}
		2 ->
		{
			GolfImageResource.COURSE_IMAGE_PLACEHOLDER_3
		}
		3 ->
		{
			GolfImageResource.COURSE_IMAGE_PLACEHOLDER_4
		}
		4 ->
		{
			GolfImageResource.COURSE_IMAGE_PLACEHOLDER_5
		}
		5 ->
		{
			GolfImageResource.COURSE_IMAGE_PLACEHOLDER_6
		}
		6 ->
		{
			GolfImageResource.COURSE_IMAGE_PLACEHOLDER_7
		}
		7 ->
		{
			GolfImageResource.COURSE_IMAGE_PLACEHOLDER_8
		}
		8 ->
		{
			GolfImageResource.COURSE_IMAGE_PLACEHOLDER_9
		}
		9 ->
		{
			GolfImageResource.COURSE_IMAGE_PLACEHOLDER_10
		}
		10 ->
		{
			GolfImageResource.COURSE_IMAGE_PLACEHOLDER_11
		}
		11 ->
		{
			GolfImageResource.COURSE_IMAGE_PLACEHOLDER_12
		}
		12 ->
		{
			GolfImageResource.COURSE_IMAGE_PLACEHOLDER_13
		}
		13 ->
		{
			GolfImageResource.COURSE_IMAGE_PLACEHOLDER_14
		}
		else ->
		{
			// Reached only for negative ids that are not multiples of 14. All of these share the
			// first placeholder, so different negative ids do not spread across the images.
			GolfImageResource.COURSE_IMAGE_PLACEHOLDER_1
		}
	}
}

/**
 * Uses the same slot rule as coursePlaceholderFromId but returns the VMDGolfImageResource entry.
 * For example, id 30 leaves remainder 2 and gives COURSE_IMAGE_PLACEHOLDER_3.
 */
fun vmdCoursePlaceholderFromId(id: Int): VMDGolfImageResource
{
	return when (id % 14)
	{
		0 ->
		{
			VMDGolfImageResource.COURSE_IMAGE_PLACEHOLDER_1
		}
		1 ->
		{
			VMDGolfImageResource.COURSE_IMAGE_PLACEHOLDER_2
		}
		2 ->
		{
			VMDGolfImageResource.COURSE_IMAGE_PLACEHOLDER_3
		}
		3 ->
		{
			VMDGolfImageResource.COURSE_IMAGE_PLACEHOLDER_4
		}
		4 ->
		{
			VMDGolfImageResource.COURSE_IMAGE_PLACEHOLDER_5
		}
		5 ->
		{
			VMDGolfImageResource.COURSE_IMAGE_PLACEHOLDER_6
		}
		6 ->
		{
			VMDGolfImageResource.COURSE_IMAGE_PLACEHOLDER_7
		}
		7 ->
		{
			VMDGolfImageResource.COURSE_IMAGE_PLACEHOLDER_8
		}
		8 ->
		{
			VMDGolfImageResource.COURSE_IMAGE_PLACEHOLDER_9
		}
		9 ->
		{
			VMDGolfImageResource.COURSE_IMAGE_PLACEHOLDER_10
		}
		10 ->
		{
			VMDGolfImageResource.COURSE_IMAGE_PLACEHOLDER_11
		}
		11 ->
		{
			VMDGolfImageResource.COURSE_IMAGE_PLACEHOLDER_12
		}
		12 ->
		{
			VMDGolfImageResource.COURSE_IMAGE_PLACEHOLDER_13
		}
		13 ->
		{
			VMDGolfImageResource.COURSE_IMAGE_PLACEHOLDER_14
		}
		else ->
		{
			// Negative remainders again fall back to the first placeholder.
			VMDGolfImageResource.COURSE_IMAGE_PLACEHOLDER_1
		}
	}
}

/**
 * Applies the same remainder mapping to GolfPilotImageResource. For example, id 27 leaves
 * remainder 13 and gives COURSE_IMAGE_PLACEHOLDER_14.
 */
fun pilotCoursePlaceholderFromId(id: Int): GolfPilotImageResource
{
	return when (id % 14)
	{
		0 ->
		{
			GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_1
		}
		1 ->
		{
			GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_2
		}
		2 ->
		{
			GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_3
		}
		3 ->
		{
			GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_4
		}
		4 ->
		{
			GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_5
		}
		5 ->
		{
			GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_6
		}
		6 ->
		{
			GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_7
		}
		7 ->
		{
			GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_8
		}
		8 ->
		{
			GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_9
		}
		9 ->
		{
			GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_10
		}
		10 ->
		{
			GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_11
		}
		11 ->
		{
			GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_12
		}
		12 ->
		{
			GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_13
		}
		13 ->
		{
			GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_14
		}
		else ->
		{
			// A negative id that is not a multiple of 14 ends here.
			GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_1
		}
	}
}

/**
 * Picks from the SMALL_ entries of GolfImageResource with the same remainder. This keeps it in
 * step with coursePlaceholderFromId: id 14 gives slot 1 in both.
 */
fun smallCoursePlaceholderFromId(id: Int): GolfImageResource
{
	return when (id % 14)
	{
		0 ->
		{
			GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_1
		}
		1 ->
		{
			GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_2
		}
		2 ->
		{
			GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_3
		}
		3 ->
		{
			GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_4
		}
		4 ->
		{
			GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_5
		}
		5 ->
		{
			GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_6
		}
		6 ->
		{
			GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_7
		}
		7 ->
		{
			GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_8
		}
		8 ->
		{
			GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_9
		}
		9 ->
		{
			GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_10
		}
		10 ->
		{
			GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_11
		}
		11 ->
		{
			GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_12
		}
		12 ->
		{
			GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_13
		}
		13 ->
		{
			GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_14
		}
		else ->
		{
			// As in the large variant, only negative remainders reach this fallback.
			GolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_1
		}
	}
}

/**
 * Small variant of the VMDGolfImageResource mapping. For example, id 41 leaves remainder 13 and
 * gives SMALL_COURSE_IMAGE_PLACEHOLDER_14.
 */
fun vmdSmallCoursePlaceholderFromId(id: Int): VMDGolfImageResource
{
	return when (id % 14)
	{
		0 ->
		{
			VMDGolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_1
		}
		1 ->
		{
			VMDGolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_2
		}
		2 ->
		{
			VMDGolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_3
		}
		3 ->
		{
			VMDGolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_4
		}
		4 ->
		{
			VMDGolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_5
		}
		5 ->
		{
			VMDGolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_6
		}
		6 ->
		{
			VMDGolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_7
		}
		7 ->
		{
			VMDGolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_8
		}
		8 ->
		{
			VMDGolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_9
		}
		9 ->
		{
			VMDGolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_10
		}
		10 ->
		{
			VMDGolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_11
		}
		11 ->
		{
			VMDGolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_12
		}
		12 ->
		{
			VMDGolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_13
		}
		13 ->
		{
			VMDGolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_14
		}
		else ->
		{
			// Negative ids share this first small placeholder.
			VMDGolfImageResource.SMALL_COURSE_IMAGE_PLACEHOLDER_1
		}
	}
}
