// Stand-in for the obfuscated library type ca.a_2 (an encoder/registration value kept per class); no member of it is called.
package ca

interface a_2
