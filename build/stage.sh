#!/bin/sh
# Copies src/main/java into target/staged, less each file that README.md lists (the names before a line's colon) under "Left out of the build".
set -e
rm -rf target/staged; mkdir -p target/staged
cp -r src/main/java/. target/staged/
sed -n '/^## Left out of the build/,/^## [^L]/p' README.md | grep '^- `' | sed 's/`: .*/`/' | grep -o '`[^`]*`' | tr -d '`' | while read -r f; do
  rm "target/staged/$f"
done
