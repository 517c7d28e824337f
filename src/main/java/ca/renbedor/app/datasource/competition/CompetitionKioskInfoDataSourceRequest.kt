/*
 * Keys kiosk info by both ids, so the same kiosk in two competitions gets two files. For example,
 * kiosk 3 in competition 7 gives kiosk_3_competition_7.json.
 */
package ca.renbedor.app.datasource.competition

import ca.renbedor.app.datasource.DiskCacheDataSourceRequest
import com.dralanor.trikot.datasources.DataSourceRequest

class CompetitionKioskInfoDataSourceRequest(
    val kioskId: Int,
    val competitionId: Int,
    override val requestType: DataSourceRequest.Type = DataSourceRequest.Type.USE_CACHE,
) : DiskCacheDataSourceRequest {
    /**
     * 60 * 60 * 1000L * 24 evaluates in Long to 86,400,000 ms.
     */
    override val expiredInMilliseconds: Long = 60 * 60 * 1000L * 24 // 24 hours
    override val cacheableId = "kiosk_${kioskId}_competition_$competitionId"
    override val relativePath: String = "$cacheableId.json"
}
