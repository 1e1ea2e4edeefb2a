#!/bin/sh
# Copies src/main/java into target/staged, less each file that README.md lists under "Left out of the build".
set -e
rm -rf target/staged; mkdir -p target/staged
cp -r src/main/java/. target/staged/
sed -n '/^## Left out of the build/,/^## [^L]/p' README.md | grep '^- `' | cut -d'`' -f2 | while read -r f; do
  rm "target/staged/$f"
done
