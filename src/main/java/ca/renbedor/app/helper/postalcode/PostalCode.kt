/*
 * Derives a two-letter province code from the first letter of a postal code, ignoring case, and
 * falls back to "ON".
 */
package ca.renbedor.app.helper.postalcode

fun provinceCodeFromPostalCode(postalCode: String?): String
{
	// A null or empty input keeps this default, and so does any first character not listed below,
	// such as 'K' or a digit.
	var provinceCode = "ON"
	if (!postalCode.isNullOrEmpty())
	{
		val postalCodeUpper = postalCode.uppercase()
		
		when (postalCodeUpper[0])
		{
			'A' ->
			{
				provinceCode = "NL"
			}
			'B' ->
			{
				provinceCode = "NS"
			}
			'C' ->
			{
				provinceCode = "PE"
			}
			'E' ->
			{
				provinceCode = "NB"
			}
			'G',
			'H',
			'J' ->
			{
				provinceCode = "QC"
			}
			'R' ->
			{
				provinceCode = "MB"
			}
			'S' ->
			{
				provinceCode = "SK"
			}
			'T' ->
			{
				provinceCode = "AB"
			}
			'V' ->
			{
				provinceCode = "BC"
			}
			'X' ->
			{
				provinceCode = "NT"
			}
			'Y' ->
			{
				provinceCode = "YT"
			}
		}
	}
	
	return provinceCode
}
