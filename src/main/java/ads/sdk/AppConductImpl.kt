/*
 * Names DefaultSdkInitializer AppConductImpl and AppConduct SdkInitializer, both within ads.sdk.
 */
package ads.sdk

typealias AppConductImpl = DefaultSdkInitializer
typealias SdkInitializer = AppConduct
