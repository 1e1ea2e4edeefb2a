// EasyImage's ImageSource (the EasyImage stand-in's enum) under its merged name pd.a_2.
package pd

typealias a_2 = pl.aprilapps.easyimage.EasyImage.ImageSource
