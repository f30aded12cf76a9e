package ru.mivitra.auth.modules.msisdn.item

import ru.mivitra.region.models.BaseRegion

/**
 * The region list's own title line ("Select your region"): shown while no region is chosen, never
 * in the drop-down.
 */
class TitleRegion(val title: String) : BaseRegion()
