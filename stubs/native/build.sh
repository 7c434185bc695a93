#!/bin/sh
# Builds the stand-in libcsiipowerenter.so for this machine into OUTDIR (usage: build.sh OUTDIR).
set -e
out=${1:?usage: build.sh OUTDIR}
jh=$(dirname "$(dirname "$(readlink -f "$(which javac)")")")
mkdir -p "$out"
gcc -shared -fPIC -O2 -Wall -I"$jh/include" -I"$jh/include/linux" \
    -o "$out/libcsiipowerenter.so" "$(dirname "$0")/csiipowerenter.c" -lm -lpthread
