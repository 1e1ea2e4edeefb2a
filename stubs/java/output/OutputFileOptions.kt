// Stand-in for CameraX's ImageCapture.OutputFileOptions as the ImageSaver reads it: the destination file.
package output

class OutputFileOptions(@JvmField val file: java.io.File)
