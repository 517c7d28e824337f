/*
 * Sorts an array in place with recursive quicksort, using the middle element as pivot and ordering
 * by the given comparator; a null or empty array is returned unchanged.
 */
package com.elritor.viewer.geometry;

import java.util.Comparator;

public class QuickSorter {

	public static <T> void sort(T [] array, Comparator comparator)
	{
		if (array == null ||
			array.length == 0)
			return;
			
		partition(array, 0, array.length - 1, comparator);
	}

	private static <T> void partition(T [] array, int left, int right, Comparator comparator)
	{
		T pivot = array[left + (right - left) / 2];
			
		int i = left;
		int j = right;
			
		while (i <= j)
		{
			while (comparator.compare(array[i], pivot) < 0)
			{
				i++;
			}
				
			while (comparator.compare(array[j], pivot) > 0)
			{
				j--;
			}
				
			if (i <= j)
			{
				swap(array, i, j);
				i++;
				j--;
			}
		}
			
		// After the scan, left..j holds elements not greater than the pivot and i..right holds
		// elements not less than it, so each side is sorted on its own.
		if (left < j)
			partition(array, left, j, comparator);
			
		if (i < right)
			partition(array, i, right, comparator);
	}
		
	private static <T> void swap(T [] array, int index1, int index2)
	{
		T temp = array[index1];
		array[index1] = array[index2];
		array[index2] = temp;
	}

}
