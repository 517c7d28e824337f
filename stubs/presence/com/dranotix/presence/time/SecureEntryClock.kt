// Stand-in for the presence SDK's SecureEntryClock: device time corrected by an SNTP offset when an NTP host is given.
package com.dranotix.presence.time

import android.content.Context
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * The time rotating barcodes are drawn with. Without an NTP host it is the device time; with one,
 * [syncTime] asks the host (SNTP, RFC 4330) and keeps the offset.
 */
class SecureEntryClock private constructor(private val ntpHost: String?) {

    @Volatile
    private var offsetMillis = 0L

    fun currentTimeMillis(): Long = System.currentTimeMillis() + offsetMillis

    /** Asks the NTP host for the time; on failure the last offset stays. */
    fun syncTime() {
        val host = ntpHost ?: return
        Thread {
            runCatching { offsetMillis = queryOffset(host) }
        }.start()
    }

    private fun queryOffset(host: String): Long {
        DatagramSocket().use { socket ->
            socket.soTimeout = TIMEOUT_MILLIS
            val request = ByteArray(48).also { it[0] = 0x1B }
            val sent = System.currentTimeMillis()
            socket.send(DatagramPacket(request, request.size, InetAddress.getByName(host), NTP_PORT))
            val response = DatagramPacket(ByteArray(48), 48)
            socket.receive(response)
            val received = System.currentTimeMillis()
            val serverTime = readTimestamp(response.data, 40)
            return serverTime + (received - sent) / 2 - received
        }
    }

    private fun readTimestamp(data: ByteArray, offset: Int): Long {
        var seconds = 0L
        for (i in 0 until 4) seconds = (seconds shl 8) or (data[offset + i].toLong() and 0xFF)
        var fraction = 0L
        for (i in 4 until 8) fraction = (fraction shl 8) or (data[offset + i].toLong() and 0xFF)
        return (seconds - NTP_EPOCH_OFFSET_SECONDS) * 1000 + fraction * 1000 / 0x100000000L
    }

    companion object {
        private const val NTP_PORT = 123
        private const val TIMEOUT_MILLIS = 5000
        private const val NTP_EPOCH_OFFSET_SECONDS = 2208988800L

        @Volatile
        private var instance: SecureEntryClock? = null

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun getInstance(context: Context): SecureEntryClock? = getInstance(context, null)

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun getInstance(context: Context, ntpHost: String?): SecureEntryClock? =
            instance?.takeIf { it.ntpHost == ntpHost } ?: SecureEntryClock(ntpHost).also { instance = it }
    }
}
