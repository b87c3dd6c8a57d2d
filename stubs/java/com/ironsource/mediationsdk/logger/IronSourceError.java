// Stand-in for the IronSource SDK, which is not served here: only what AdManager uses. No ad network is reachable, so no ad ever fills.
package com.ironsource.mediationsdk.logger;

public class IronSourceError
{
}
