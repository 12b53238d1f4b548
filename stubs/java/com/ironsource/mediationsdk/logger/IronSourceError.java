// Stand-in for the IronSource SDK, which is not served here: a type only.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
