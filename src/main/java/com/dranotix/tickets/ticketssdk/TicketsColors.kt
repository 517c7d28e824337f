package com.dranotix.tickets.ticketssdk

import androidx.compose.material.Colors

/**
 * Colours of the SDK's Compose screens, for the light and the dark system theme.
 */
class TicketsColors(val lightColors: Colors, val darkColors: Colors)
