// Coil's SizeResolver (the served coil-base interface) under the name the copied resolvers implement.
package image.size

typealias SizeResolver = coil.size.SizeResolver
